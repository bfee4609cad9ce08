package cn.wandersnail.internal.uicommon.privacy;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import cn.wandersnail.commons.helper.PermissionsRequester;
import cn.wandersnail.internal.uicommon.databinding.PermissionUsageExplanationDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 申请权限时先显示权限用途说明，系统授权结果返回后关闭说明。The callback gets the permissions
 * still not granted; an empty list means all were granted.
 * <p>
 * Java, so Kotlin callers can use both getExplanationDialog() and the explanationDialog property.
 */
public class WithExplanationPermissionRequester extends PermissionsRequester {
    private PermissionUsageExplanationDialogBinding dialogBinding;
    private PermissionUsageExplanationDialog explanationDialog;
    private Function1<? super List<String>, Unit> userCallback;

    public WithExplanationPermissionRequester(@NonNull FragmentActivity activity) {
        super(activity);
        // The base class calls this one; it closes the explanation before the caller sees the
        // result.
        super.setCallback(refused -> {
            if (explanationDialog != null && explanationDialog.isShowing()) {
                explanationDialog.dismiss();
            }
            if (userCallback != null) {
                userCallback.invoke(refused);
            }
            return Unit.INSTANCE;
        });
    }

    @NonNull
    public PermissionUsageExplanationDialog getExplanationDialog() {
        if (explanationDialog == null) {
            dialogBinding = PermissionUsageExplanationDialogBinding.inflate(activity.getLayoutInflater());
            explanationDialog = new PermissionUsageExplanationDialog(activity, dialogBinding);
        }
        return explanationDialog;
    }

    @Override
    public Function1<? super List<String>, Unit> getCallback() {
        return userCallback;
    }

    @Override
    public void setCallback(Function1<? super List<String>, Unit> callback) {
        userCallback = callback;
    }

    /**
     * The explanation shows only while something is still to be asked and its text is set.
     */
    @Override
    public void checkAndRequest(List<String> permissions) {
        if (!hasPermissions(permissions) && explanationDialog != null
                && dialogBinding.tvExplanation.length() > 0 && !activity.isFinishing()) {
            explanationDialog.show();
        }
        super.checkAndRequest(permissions);
    }
}
