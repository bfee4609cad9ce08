/*
 * Loads and shows a full-screen interstitial from the heytap mobad SDK. After an Activity-context
 * check, a non-empty pos_id and a successful SDK init through OppoATInitManager, an InterstitialAd
 * is created with the shared adListener and loaded. onAdReady marks the ad ready and hands it,
 * with its eCPM, to the init manager. show clears that mark and asks the SDK to display, and
 * close, click and show events go to mImpressListener when it is set.
 */
package com.anythink.network.oppo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import java.util.Map;

public class OppoATInterstitialAdapter extends CustomInterstitialAdapter {
    private static final String TAG = OppoATInterstitialAdapter.class.getSimpleName();

    private String placementId;


    private boolean mBiddingRequestEnable;
    /**
     * True from onAdReady until show is called; isAdReady reports this flag, not any state queried
     * from the SDK.
     */
    private boolean adReady;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverParams, final Map<String, Object> localMap) {
        // An Activity is required because onSuccess casts the context to one for the
        // InterstitialAd constructor.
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
                loadInterstitialAd((Activity) context);
            }

            @Override
            public void onFail(String s) {
                notifyATLoadFail("", s);
            }
        });

    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverParams, Map<String, Object> localMap, final ATBiddingListener biddingListener) {
        // Set before the shared load, so the ready callback passes true to the init manager;
        // nothing in this class resets it.
        mBiddingRequestEnable = true;
        loadCustomNetworkAd(context, serverParams, localMap);
        return true;
    }

    private void parseServerParams(Map<String, Object> serverParams, Map<String, Object> localMap) {
        placementId = ATInitMediation.getStringFromMap(serverParams, "pos_id");
    }

    private void loadInterstitialAd(final Activity context) {
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
    }

    @Override
    public void show(final Activity activity) {
        // Cleared before showing, so isAdReady turns false as soon as a show is attempted, even if
        // the SDK then fails to display; with no InterstitialAd created yet the call does nothing.
        adReady = false;
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    private InterstitialAd interstitialAd;
    private IInterstitialAdListener adListener = new IInterstitialAdListener() {
        @Override
        public void onAdClose() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onAdClick() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdFailed(int errorCode, String errMsg) {
            // SDK load errors become a load failure, with the int code passed as a string.
            notifyATLoadFail(String.valueOf(errorCode), errMsg);
        }

        @Override
        public void onAdFailed(String errMsg) {
            // failures are reported through onAdFailed(int, String)
        }

        @Override
        public void onAdReady() {
            adReady = true;
            OppoATInitManager.getInstance().handleAdCacheLoadedCallback(mBiddingRequestEnable, interstitialAd, interstitialAd.getECPM(), mBiddingListener, mLoadListener);

        }

        @Override
        public void onAdShow() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }
    };

    @Override
    public boolean isAdReady() {
        return adReady;
    }

    @Override
    public void destory() {
        // The null check covers destroy before SDK init succeeded, when no InterstitialAd exists.
        if (null != interstitialAd) {
            interstitialAd.destroyAd();
        }
        adListener = null;
    }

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
}
