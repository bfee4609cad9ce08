/*
 * Adapts an SDK rewarded video ad to the mediation adapter contract. loadCustomNetworkAd reads
 * "pos_id" and fails at once if it is empty. Otherwise it initializes the SDK through
 * OppoATInitManager and only then creates the RewardVideoAd, attaching the shared listener. That
 * listener forwards SDK events to mImpressionListener and passes a load success, with its eCPM and
 * the bidding flag, to the init manager for reporting. The adClosed flag makes sure a showing
 * reports its close once, whether playback closes or a landing page closes first.
 */
package com.anythink.network.oppo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import java.util.Map;

public class OppoATRewardedVideoAdapter extends CustomRewardVideoAdapter {
    private final static String TAG = OppoATRewardedVideoAdapter.class.getSimpleName();

    /**
     * Set only by startBiddingRequest and passed to handleAdCacheLoadedCallback to tell it which
     * reporting path applies.
     */
    private boolean isBiddingRequest;

    private RewardVideoAd rewardVideoAd;
    private String placementId;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        parseServerParams(serverExtras, localExtras);

        // TextUtils.isEmpty treats both a null and an empty id as missing.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", "oppo: pos_id is empty.");
            return;
        }

        // Both SDK initialization and the ad receive the application context rather than the
        // caller's context.
        final Context appContext = context.getApplicationContext();

        // The ad is only requested from onSuccess; an init failure is reported as a load failure
        // with an empty code.
        OppoATInitManager.getInstance().initSDK(appContext, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadRewardVideoAd(appContext);
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });
    }

    private void loadRewardVideoAd(Context context) {
        // Cleared so that the new ad can report its close.
        adClosed = false;
        RewardVideoAdParams adParams = new RewardVideoAdParams.Builder().build();
        // The listener is a field, so every ad this adapter creates sends its events back to this
        // instance.
        rewardVideoAd = new RewardVideoAd(context, placementId, rewardVideoListener);
        rewardVideoAd.loadAd(adParams);
    }

    @Override
    public boolean isAdReady() {
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void show(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd();
        }
        // Cleared after showAd so that the close callbacks of this showing can report once.
        adClosed = false;
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OppoATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public void destory() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroyAd();
        }
        adClosed = false;
        rewardVideoListener = null;
    }

    @Override
    public String getNetworkName() {
        return OppoATInitManager.getInstance().getNetworkName();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener bidListener) {
        isBiddingRequest = true;

        // A bidding request sets the flag and then follows the normal load path.
        loadCustomNetworkAd(context, serverExtras, localExtras);

        return true;
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return OppoATInitManager.getInstance().getAdapterBridgeVersion();
    }


    /**
     * Set by whichever close callback fires first, playback close or landing page close, so
     * onRewardedVideoAdClosed runs once per showing.
     */
    private boolean adClosed = false;
    private IRewardVideoAdListener rewardVideoListener = new IRewardVideoAdListener() {

        @Override
        public void onReward(Object... rewards) {
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onAdFailed(int errorCode, String message) {
            // The integer-code failure becomes a load failure, with its code turned into a string.
            notifyATLoadFail(String.valueOf(errorCode), message);
        }

        @Override
        public void onVideoPlayStart() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onVideoPlayComplete() {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
        }

        @Override
        public void onVideoPlayError(String errorMsg) {
            if (mImpressionListener != null) {
                // The SDK gives only a message, so it fills both the code and the message
                // arguments.
                mImpressionListener.onRewardedVideoAdPlayFailed(errorMsg, errorMsg);
            }
        }

        @Override
        public void onVideoPlayClose(long playTime) {
            if (!adClosed) {
                adClosed = true;
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }
        }

        @Override
        public void onAdSuccess() {
            // The eCPM is read at load success; the init manager uses it together with the bidding
            // flag and both listeners to report the result.
            OppoATInitManager.getInstance().handleAdCacheLoadedCallback(isBiddingRequest, rewardVideoAd, rewardVideoAd.getECPM(), mBiddingListener, mLoadListener);
        }

        // This string-only failure variant reports nothing.
        @Override
        public void onAdFailed(String msg) {
        }

        @Override
        public void onAdClick(long cliclTime) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onLandingPageOpen() {
            // Opening a landing page does not re-arm the flag: a showing reports its close once.
        }

        @Override
        public void onLandingPageClose() {
            // Shares the flag with onVideoPlayClose, so a close already reported by playback is
            // not reported again.
            if (!adClosed) {
                adClosed = true;
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }
        }

    };

    /**
     * The placement id comes only from the "pos_id" server extra; a missing value leaves it empty
     * and the load fails early.
     */
    private void parseServerParams(Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        //基本参数
        placementId = ATInitMediation.getStringFromMap(serverExtras, "pos_id");
    }
}
