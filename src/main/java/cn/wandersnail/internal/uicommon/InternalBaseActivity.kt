/*
 * Abstract AppCompatActivity subclass with no members of its own.
 */
package cn.wandersnail.internal.uicommon

import androidx.appcompat.app.AppCompatActivity

abstract class InternalBaseActivity : AppCompatActivity()
