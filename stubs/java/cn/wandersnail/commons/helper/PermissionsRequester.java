/* Stand-in for the maker's cn.wandersnail.commons library: PermissionsRequester. Written from its callers. */
package cn.wandersnail.commons.helper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Checks and requests runtime permissions for an activity. The callback gets the permissions that
 * are still not granted after a request; an empty list means all were granted.
 */
public class PermissionsRequester {
    private static final String FRAGMENT_TAG = "cn.wandersnail.commons.PermissionsRequester";
    protected final FragmentActivity activity;
    private Function1<? super List<String>, Unit> callback;

    public PermissionsRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Function1<? super List<String>, Unit> getCallback() {
        return callback;
    }

    public void setCallback(Function1<? super List<String>, Unit> callback) {
        this.callback = callback;
    }

    /**
     * Whether every one of the permissions is granted. All-files access, write-settings and
     * install-packages are read from their own settings.
     */
    public boolean hasPermissions(List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the permissions not yet granted, then calls the callback with those still refused.
     * When all are granted already, the callback gets an empty list at once.
     */
    public void checkAndRequest(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            notifyResult(missing);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment old = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (old != null) {
            fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requester = this;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.request(missing.toArray(new String[0]));
    }

    private boolean isGranted(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(activity);
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return activity.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void onRequestFinished(String[] requested) {
        List<String> refused = new ArrayList<>();
        for (String permission : requested) {
            if (!isGranted(permission)) {
                refused.add(permission);
            }
        }
        notifyResult(refused);
    }

    private void notifyResult(List<String> refused) {
        Function1<? super List<String>, Unit> cb = callback;
        if (cb != null) {
            cb.invoke(refused);
        }
    }

    /**
     * A fragment without a view that holds the permission request, so a request can start at any
     * time, not only before the activity is started.
     */
    public static final class RequestFragment extends Fragment {
        PermissionsRequester requester;
        private String[] requested = new String[0];
        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    if (requester != null) {
                        requester.onRequestFinished(requested);
                    }
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                });

        void request(String[] permissions) {
            requested = permissions;
            launcher.launch(permissions);
        }
    }
}
