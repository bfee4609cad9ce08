/*
 * Generic callback for a dialog button, passed the dialog itself and a value of type T.
 */
package cn.wandersnail.universaldebugging.interfaces;

import cn.wandersnail.widget.dialog.BaseDialog;

import annotations.NonNull2;

public interface OnDialogButtonClickListener<T> {
    void onClick(@NonNull2 BaseDialog myDialog, T value);
}
