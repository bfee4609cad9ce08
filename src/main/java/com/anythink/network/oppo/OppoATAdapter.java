/*
 * Loads native ads from the heytap mobad SDK for the mediation layer. loadCustomNetworkAd reads
 * pos_id and unit_type from the server parameters and fails at once on an empty pos_id. Only after
 * OppoATInitManager reports a successful SDK init does it branch on unit_type. Type 0 goes through
 * OppoATNativeExpressHandler, whose template views are reported in two stages, data loaded and
 * then render success; any other type loads a NativeAdvanceAd and wraps every returned item in an
 * OppoATNativeAd. startBiddingRequest sets mBiddingRequestEnable and then reuses the same load
 * path, and that flag travels with every result into the init manager.
 */
package com.anythink.network.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OppoATAdapter extends CustomNativeAdapter {
    private static final String TAG = OppoATAdapter.class.getSimpleName();
    private final int initialValue = 0;

    private String placementId;
    /**
     * Loader for the self-rendered path; it is assigned before loadAd, so the success listener can
     * hand it to each OppoATNativeAd it builds.
     */
    private NativeAdvanceAd mATNativeAdvance;

    /**
     * Read again from unit_type on each load; 0 selects the template path in loadNativeExpressAd,
     * and any other value selects the advance path.
     */
    private int unitType;

    /**
     * Set by startBiddingRequest and never cleared in this class, so once true it stays true for
     * later loads by the same adapter instance.
     */
    private boolean mBiddingRequestEnable;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverParams, final Map<String, Object> localMap) {
        parseServerParams(serverParams, localMap);

        // Checked before SDK init, so a misconfigured placement fails without touching the SDK;
        // null and zero-length values both count as empty.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", "oppo: pos_id is empty.");
            return;
        }

        OppoATInitManager.getInstance().initSDK(context, serverParams, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadNativeExpressAd(context, localMap);
            }

            @Override
            public void onFail(String s) {
                notifyATLoadFail("", s);
            }
        });
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverParams, Map<String, Object> localMap, final ATBiddingListener biddingListener) {
        mBiddingRequestEnable = true;
        // Returns true right after starting the load; the outcome arrives later through the same
        // callbacks a plain load uses.
        loadCustomNetworkAd(context, serverParams, localMap);
        return true;
    }

    private void loadNativeExpressAd(final Context context, final Map<String, Object> localMap) {
        // unit_type 0 is the template (express) ad, anything else the self-rendered advance ad
        if (unitType == 0) {
            OppoATNativeExpressHandler nativeExpressHandler = new OppoATNativeExpressHandler(context, localMap, placementId);
            nativeExpressHandler.load(new OppoATNativeExpressHandler.OppoATNativeLoadListener() {
                @Override
                public void notifyRenderSuccess(List<INativeTempletAdView> iTempletAdViews, CustomNativeAd[] mediationNativeInfos, NativeTempletAd nativeTempletAd) {
                    // Only the first template view is reported, with its own eCPM; a null or empty
                    // list is turned into a load failure.
                    if (iTempletAdViews != null && !iTempletAdViews.isEmpty()) {
                        INativeTempletAdView ad = iTempletAdViews.get(0);
                        OppoATInitManager.getInstance().handleAdCacheLoadedCallback(mBiddingRequestEnable, ad, ad.getECPM(), mBiddingListener, mLoadListener, mediationNativeInfos);
                    } else {
                        notifyATLoadFail("", "oppo: INativeTempletAdView list is empty");
                    }
                }

                @Override
                public void notifyLoaded(List<INativeTempletAdView> iTempletAdViews, CustomNativeAd[] mediationNativeInfos, NativeTempletAd nativeTempletAd) {
                    if (iTempletAdViews != null && !iTempletAdViews.isEmpty()) {
                        INativeTempletAdView ad = iTempletAdViews.get(0);
                        // Data-loaded is reported for the first view before any rendering starts,
                        // then every view, not just the first, is rendered; render completion
                        // comes back later through notifyRenderSuccess.
                        OppoATInitManager.getInstance().handleAdDataLoadedCallback(mBiddingRequestEnable, ad, ad.getECPM(), mBiddingListener, mLoadListener, mediationNativeInfos);

                        for (INativeTempletAdView nativeTempletAdView : iTempletAdViews) {
                            nativeTempletAdView.render();
                        }
                    } else {
                        notifyATLoadFail("", "oppo: INativeTempletAdView list is empty");
                    }
                }

                @Override
                public void notifyError(String code, String msg) {
                    notifyATLoadFail(code, msg);
                }
            });
        } else {
            loadNativeAdvanceAd(context, localMap);
        }
    }

    private void parseServerParams(Map<String, Object> serverParams, Map<String, Object> localMap) {
        placementId = ATInitMediation.getStringFromMap(serverParams, "pos_id");
        unitType = ATInitMediation.getIntFromMap(serverParams, "unit_type");
    }

    private void loadNativeAdvanceAd(final Context context, final Map<String, Object> localMap) {
        INativeAdvanceLoadListener iNativeAdvanceLoadListener = new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                // Example: three items give three OppoATNativeAd wrappers in one array, while the
                // eCPM passed along is that of the first item only.
                if (list != null && !list.isEmpty()) {
                    List<OppoATNativeAd> nativeAds = new ArrayList<>();
                    for (INativeAdvanceData nativeAdvanceData : list) {
                        nativeAds.add(new OppoATNativeAd(context, placementId, nativeAdvanceData, mATNativeAdvance, localMap));
                    }

                    CustomNativeAd[] mediationNativeInfos = nativeAds.toArray(new CustomNativeAd[nativeAds.size()]);

                    INativeAdvanceData ad = list.get(0);
                    OppoATInitManager.getInstance().handleAdCacheLoadedCallback(mBiddingRequestEnable, ad, ad.getECPM(), mBiddingListener, mLoadListener, mediationNativeInfos);

                } else {
                    notifyATLoadFail("", "oppo: INativeAdvanceData list is empty");
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                // The SDK's int error code is turned into the string code that notifyATLoadFail
                // takes.
                notifyATLoadFail(String.valueOf(i), s);
            }
        };

        // The field is assigned before loadAd runs, so it is already set when onAdSuccess builds
        // wrappers that receive it.
        mATNativeAdvance = new NativeAdvanceAd(context, placementId, iNativeAdvanceLoadListener);
        mATNativeAdvance.loadAd();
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

    @Override
    public void destory() {

    }
}
