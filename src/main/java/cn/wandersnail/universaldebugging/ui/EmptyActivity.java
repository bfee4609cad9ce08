/*
 * An activity that shows nothing and finishes as soon as it is created. super.onCreate must still
 * run first, as AppCompatActivity requires.
 */
package cn.wandersnail.universaldebugging.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import annotations.Nullable2;

public final class EmptyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
