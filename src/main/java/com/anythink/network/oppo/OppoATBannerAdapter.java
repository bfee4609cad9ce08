/*
 * Loads a banner from the heytap mobad SDK and shows it inside a FrameLayout that this adapter
 * owns. Loading needs an Activity context and a non-empty pos_id, then waits for
 * OppoATInitManager's SDK init before posting banner creation to the main thread. There the
 * BannerAd gets the shared adListener, the container is sized from key_width and key_height with
 * fallbacks, and loadAd starts the request. When the SDK reports ready, its view is moved into the
 * container and the result goes to the init manager; click, show and close events go to
 * mImpressionEventListener when one is set.
 */
package com.anythink.network.oppo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDKUtils;
import com.anythink.core.api.MediationInitCallback;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

import java.util.Map;

public class OppoATBannerAdapter extends CustomBannerAdapter {

    private static final String TAG = OppoATBannerAdapter.class.getSimpleName();

    private String placementId;
    private FrameLayout bannerContainer;


    private int width = 0;
    private int height = 0;


    private boolean mBiddingRequestEnable;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverParams, final Map<String, Object> localMap) {

        // Checked first because BannerAd needs an Activity and onSuccess casts the context without
        // checking again.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("", "oppo: context must be activity");
            return;
        }

        parseServerParams(serverParams, localMap);

        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", "oppo: pos_id is empty.");
            return;
        }
        OppoATInitManager.getInstance().initSDK(context, serverParams, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadBannerAd((Activity) context);
            }

            @Override
            public void onFail(String s) {
                notifyATLoadFail("", s);
            }
        });
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverParams, Map<String, Object> localMap, final ATBiddingListener biddingListener) {
        // Set before the shared load path, so onAdReady passes true to the init manager; it is
        // never reset in this class.
        mBiddingRequestEnable = true;
        loadCustomNetworkAd(context, serverParams, localMap);
        return true;
    }


    private void parseServerParams(Map<String, Object> serverParams, Map<String, Object> localMap) {
        placementId = ATInitMediation.getStringFromMap(serverParams, "pos_id");
        // Both sizes come from the local map in px and default to 0, which prepareContainer treats
        // as unset for width.
        width = ATInitMediation.getIntFromMap(localMap, "key_width", 0);
        height = ATInitMediation.getIntFromMap(localMap, "key_height", 0);
    }


    private void loadBannerAd(final Activity activity) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                bannerAd = new BannerAd(activity, placementId);
                bannerAd.setAdListener(adListener);
                // The container is prepared before loadAd, so it already exists when onAdReady
                // adds the ad view to it.
                prepareContainer(activity);
                bannerAd.loadAd();
            }
        });
    }

    // Sizes are kept in px; the minimum banner size is 300x57 dp.
    private void prepareContainer(Context context) {
        // Example at density 2: key_width 400 px is 200 dp, under 300, so width becomes 600 px;
        // key_height 0 is 0 dp, under 57, so height becomes 114 px. A width of 0 instead takes the
        // full screen width with no minimum check.
        int widthDp = ATSDKUtils.px2dip(context, width);
        int heightDp = ATSDKUtils.px2dip(context, height);
        if (width == 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;

        } else if (widthDp < 300) {
            width = ATSDKUtils.dip2px(context, 300f);
        }

        if (heightDp < 57) {
            height = ATSDKUtils.dip2px(context, 57f);
        }

        // The container is created only once, so sizes computed on a later load by the same
        // adapter do not change its layout params.
        if (null == bannerContainer) {
            bannerContainer = new FrameLayout(context);
            bannerContainer.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
    }

    private BannerAd bannerAd;
    private IBannerAdListener adListener = new IBannerAdListener() {
        @Override
        public void onAdClose() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }
        }

        @Override
        public void onAdClick() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClicked();
            }
        }

        @Override
        public void onAdFailed(int errorCode, String errMsg) {
            notifyATLoadFail(String.valueOf(errorCode), errMsg);
        }

        @Override
        public void onAdFailed(String errMsg) {
            // failures are reported through onAdFailed(int, String)
        }

        @Override
        public void onAdReady() {
            View adView = bannerAd.getAdView();
            if (adView != null) {
                // An Android view can have only one parent, so it is detached from any earlier
                // parent first; addView would otherwise throw.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                bannerContainer.addView(adView);
            }
            // A missing ad view fails the load rather than reporting a banner whose container is
            // empty.
            if (adView == null) {
                notifyATLoadFail("", "Oppo Banner AdView is null");
                return;
            }
            OppoATInitManager.getInstance().handleAdCacheLoadedCallback(mBiddingRequestEnable, bannerAd, bannerAd.getECPM(), mBiddingListener, mLoadListener);
        }

        @Override
        public void onAdShow() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }
    };

    @Override
    public int baseOnAdapterBridgeVersion() {
        return OppoATInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkName() {
        return OppoATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return OppoATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public void destory() {
        // The null check covers destroy before SDK init succeeded, when no BannerAd was ever
        // created.
        if (null != bannerAd) {
            bannerAd.destroyAd();
        }
        adListener = null;
    }


    @Override
    public View getBannerView() {
        // Returns the container rather than the SDK view; it stays null until prepareContainer has
        // run.
        return bannerContainer;
    }
}
