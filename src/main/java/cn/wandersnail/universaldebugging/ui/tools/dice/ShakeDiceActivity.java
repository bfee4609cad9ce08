/*
 * Builds the dice screen: a lazily created dice board fills the container, a switch turns the roll
 * sound on or off, plus and minus buttons change the dice count, and tapping the shake text starts
 * a roll. Every dice control acts on the same board instance, and destroying the activity releases
 * it.
 */
package cn.wandersnail.universaldebugging.ui.tools.dice;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.R;

import cn.wandersnail.universaldebugging.base.ViewBindingActivity;
import cn.wandersnail.universaldebugging.databinding.ShakeDeicActivityBinding;
import cn.wandersnail.universaldebugging.util.ResUtil;
import cn.wandersnail.widget.textview.SwitchButton;

import com.qmuiteam.qmui.util.QMUIResHelper;

import annotations.NonNull2;
import annotations.Nullable2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShakeDiceActivity extends ViewBindingActivity<ShakeDeicActivityBinding> {
    /**
     * The Lazy is untyped, so getDices casts its value; the board is created on first access,
     * which happens during onCreate.
     */
    @NonNull2
    private final Lazy dices = LazyKt.lazy(() -> new Dices(this));

    private Dices getDices() {
        return (Dices) dices.getValue();
    }

    @NonNull2
    @Override
    public Class<ShakeDeicActivityBinding> getViewBindingClass() {
        return ShakeDeicActivityBinding.class;
    }

    @Override
    protected void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().topBar.setTitle("摇骰子");
        getBinding().topBar.setTitleGravity(Gravity.START);
        getBinding().topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // -1 for both width and height means match parent, so the board fills the container.
        getBinding().dicesContainer.addView(getDices(), -1, -1);
        getBinding().switchButton.setOnCheckedChangeListener((button, isChecked) -> getDices().setVoiceEnabled(isChecked));
        getBinding().switchButton.setBackColor(ResUtil.INSTANCE.getSwitchButtonBackColor(QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)));
        getBinding().switchButton.setThumbColor(SwitchButton.getDefaultThumbColor());
        getBinding().switchButton.setCheckedImmediately(true);
        getBinding().numberText.setText(String.valueOf(getDices().getDiceNum()));
        // The shown count comes from setDiceNum's return value, which is clamped to 1 to 12; at
        // 12, plus asks for 13 and the text stays at 12.
        getBinding().btnPlus.setOnClickListener(v -> getBinding().numberText.setText(String.valueOf(getDices().setDiceNum(getDices().getDiceNum() + 1))));
        getBinding().btnSubtract.setOnClickListener(v -> getBinding().numberText.setText(String.valueOf(getDices().setDiceNum(getDices().getDiceNum() - 1))));
        getBinding().shakeText.setOnClickListener(v -> getDices().startRolling());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDices().release();
    }
}
