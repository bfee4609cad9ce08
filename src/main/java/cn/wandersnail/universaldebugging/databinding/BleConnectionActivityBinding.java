/*
 * Holds direct references to the four child views of the BLE connection layout (a MagicIndicator,
 * a Toolbar, a ViewPager and a FrameLayout) under a LinearLayout root. inflate builds the layout
 * and passes its root to bind. bind looks up each child by id and stops at the first one not
 * found, throwing with that id's resource name.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.wandersnail.universaldebugging.ResourceIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BleConnectionActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final FrameLayout writeContainer;

    private BleConnectionActivityBinding(@NonNull LinearLayout rootView,
                                         @NonNull MagicIndicator magicIndicator, @NonNull Toolbar toolbar,
                                         @NonNull ViewPager viewPager,
                                         @NonNull FrameLayout writeContainer) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.writeContainer = writeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleConnectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BleConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built; attaching is done by hand
        // below, so attachToParent true needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(ResourceIds.Layout.ble_connection_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleConnectionActivityBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched, so after a break it names the first
        // view that was not found.
        int id;
        missingId: {
            id = ResourceIds.Id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = ResourceIds.Id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.Id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = ResourceIds.Id.writeContainer;
            FrameLayout writeContainer = ViewBindings.findChildViewById(rootView, id);
            if (writeContainer == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new BleConnectionActivityBinding((LinearLayout) rootView, magicIndicator, toolbar,
                    viewPager, writeContainer);
        }
        // Example: if the toolbar is missing, the lookups stop there and the exception message
        // carries the toolbar id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
