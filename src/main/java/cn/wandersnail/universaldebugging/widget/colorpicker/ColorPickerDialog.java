/*
 * Wraps the HSV picker view in a dialog that keeps two colours: oldColor, the last confirmed one,
 * and newColor, the one being edited. Drags on the picker and valid text in the hex field both go
 * through onColorChanged, which updates the new-colour panel. For picker changes only, it also
 * rewrites the hex text under the updatingHex guard. show() resets the view, panels and text from
 * oldColor, and confirm copies newColor into oldColor before reporting it. Instances come only
 * from Builder.create(), which inflates the layout and applies the cancelable flag and listener.
 */
package cn.wandersnail.universaldebugging.widget.colorpicker;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import cn.wandersnail.commons.util.ScreenUtils;
import cn.wandersnail.universaldebugging.ResourceIds;
import cn.wandersnail.universaldebugging.databinding.DialogColorPickerBinding;
import cn.wandersnail.widget.dialog.BaseDialog;

import java.util.Locale;

/**
 * Dialog around a {@link ColorPickerView}: the old and new colours side by side, a hex input, and
 * cancel/confirm. Confirm reports the colour, which becomes the old colour the next time it shows.
 */
public class ColorPickerDialog extends BaseDialog<ColorPickerDialog> {
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Views of the inflated layout; its root is handed to BaseDialog as the dialog content.
     */
    private final DialogColorPickerBinding binding;
    private int oldColor;
    /**
     * Always opaque, because onColorChanged ORs in full alpha; this is the value confirm reports.
     */
    private int newColor;
    private OnColorSelectedListener listener;
    // Set while the hex input is written from code, so its watcher does not feed it back.
    private boolean updatingHex = false;

    private ColorPickerDialog(Activity activity, DialogColorPickerBinding binding, int color) {
        super(activity, binding.getRoot());
        this.binding = binding;
        oldColor = color;
        // The width is 85% of the screen, e.g. 918 px on a 1080 px screen, and the height follows
        // the content.
        setSize((int) (ScreenUtils.getScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.cancelText.setText(ResourceIds.Strings.cancel);
        binding.confirmText.setText(ResourceIds.Strings.ok);
        // Picker changes also rewrite the hex text, since the user is not typing there.
        binding.colorPickerView.setOnColorChangedListener(c -> onColorChanged(c, true));
        binding.hexEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingHex) {
                    return;
                }
                // Only a complete six-digit value moves the picker, so partial input such as
                // "#ff8" stays as typed.
                Integer parsed = parseHex(s.toString());
                if (parsed != null) {
                    // The view's setColor does not call its listener, so the change is pushed on
                    // explicitly below. updateHex is false so the text being typed is not
                    // replaced.
                    binding.colorPickerView.setColor(parsed);
                    onColorChanged(parsed, false);
                }
            }
        });
        binding.cancelText.setOnClickListener(v -> dismiss());
        binding.confirmText.setOnClickListener(v -> {
            // Saved before dismissing so the next show() starts from the confirmed colour; cancel
            // leaves oldColor as it was.
            oldColor = newColor;
            dismiss();
            if (listener != null) {
                listener.onColorSelected(newColor);
            }
        });
    }

    @Override
    public ColorPickerDialog show() {
        // Every showing starts from the last confirmed colour.
        binding.oldColorPanel.setBackgroundColor(oldColor);
        binding.colorPickerView.setColor(oldColor);
        onColorChanged(oldColor, true);
        return super.show();
    }

    private void onColorChanged(int color, boolean updateHex) {
        // e.g. 0x00ff8000 becomes 0xffff8000.
        newColor = 0xff000000 | color;
        binding.newColorPanel.setBackgroundColor(newColor);
        if (updateHex) {
            updatingHex = true;
            // Alpha is masked off, so 0xffff8000 shows as "#FF8000"; the flag stops
            // afterTextChanged from parsing this text back.
            binding.hexEditText.setText(String.format(Locale.ENGLISH, "#%06X", newColor & 0xffffff));
            // Puts the cursor after the last character.
            binding.hexEditText.setSelection(binding.hexEditText.length());
            updatingHex = false;
        }
    }

    /**
     * Accepts RRGGBB with or without a leading '#'; anything else gives null.
     */
    private static Integer parseHex(String text) {
        String hex = text.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // e.g. " #Ff8000 " is trimmed and loses the '#' to give 0xffff8000; "#fff" or seven digits
        // give null.
        if (!hex.matches("[0-9a-fA-F]{6}")) {
            return null;
        }
        return 0xff000000 | Integer.parseInt(hex, 16);
    }

    public static class Builder {
        private final Activity activity;
        private final int color;
        private boolean cancelable = true;
        private OnColorSelectedListener listener;

        /**
         * @param color the colour the picker starts from
         */
        public Builder(Activity activity, int color) {
            this.activity = activity;
            this.color = color;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnColorSelectedListener(OnColorSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public ColorPickerDialog create() {
            // Each call inflates a new layout, so every dialog has its own views.
            ColorPickerDialog dialog = new ColorPickerDialog(activity,
                    DialogColorPickerBinding.inflate(activity.getLayoutInflater()), color);
            dialog.setCancelable(cancelable);
            dialog.listener = listener;
            return dialog;
        }
    }
}
