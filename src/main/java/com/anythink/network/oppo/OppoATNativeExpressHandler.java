/*
 * Loads template-style native ads at a requested size and reports them to an
 * OppoATNativeLoadListener in two stages. When the SDK returns views, each is wrapped in an
 * OppoATNativeExpressAd, a countdown of pending renders is started and notifyLoaded fires. Every
 * render callback, whether success or failure, counts the countdown down, and the batch of
 * rendered views is reported once it reaches zero. The wrapper list built at load time is shared
 * with the click, close and show callbacks, which map an SDK view back to its wrapper by reference
 * identity.
 */
package com.anythink.network.oppo;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDKUtils;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OppoATNativeExpressHandler {

    private static final String TAG = OppoATNativeExpressHandler.class.getSimpleName();

    private Context context;
    private String placementId;
    private int width;
    private int height;
    private List<INativeTempletAdView> adViews;
    private NativeTempletAd nativeTempletAd;
    private List<OppoATNativeExpressAd> expressAds;
    private INativeTempletAdListener nativeAdListener;
    /**
     * One-element array holding how many views of the current batch still await a render callback;
     * null when no batch is pending.
     */
    int[] pendingRenderCounter;

    /**
     * Width and height default to the screen size in pixels; "key_width" and "key_height" override
     * them only when positive, so zero or a negative value keeps the screen dimension.
     */
    public OppoATNativeExpressHandler(Context context, Map<String, Object> serverExtras, String placementId) {
        this.context = context;
        this.placementId = placementId;

        width = context.getResources().getDisplayMetrics().widthPixels;
        int localExpectW = ATInitMediation.getIntFromMap(serverExtras, "key_width");
        if (localExpectW > 0) {
            width = localExpectW;
        }
        height = context.getResources().getDisplayMetrics().heightPixels;
        int localExpectH = ATInitMediation.getIntFromMap(serverExtras, "key_height");
        if (localExpectH > 0) {
            height = localExpectH;
        }
    }

    public void load(OppoATNativeLoadListener loadListener) {
        // The sizes are kept in pixels but the builder's setters take dp, so each one passes
        // through px2dip first.
        final NativeAdSize size = new NativeAdSize.Builder()
                .setWidthInDp(ATSDKUtils.px2dip(context, width))
                .setHeightInDp(ATSDKUtils.px2dip(context, height))
                .build();
        // Collects the views that rendered successfully in the current batch; recreated on every
        // load call.
        adViews = new ArrayList<>();
        nativeAdListener = new INativeTempletAdListener() {

            @Override
            public void onAdSuccess(List<INativeTempletAdView> list) {
                // A null or empty list ends in an error, and createExpressAds is never called, so
                // no render countdown starts.
                if (list == null || list.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.notifyError("", "INativeTempletAdView list is empty");
                    }
                    return;
                }
                if (loadListener != null) {
                    // createExpressAds runs before notifyLoaded is invoked, so the countdown is
                    // set to the list size before the listener is told.
                    loadListener.notifyLoaded(list, createExpressAds(list), nativeTempletAd);
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                if (loadListener != null) {
                    loadListener.notifyError(String.valueOf(nativeAdError.getCode()), nativeAdError.getMsg());
                }
            }

            @Override
            public void onRenderSuccess(INativeTempletAdView ad) {
                adViews.add(ad);

                // For example, with 3 views each render callback decrements the count from 3 to 2,
                // 1 and 0, and only the call that reaches 0 reports the collected views; with no
                // batch pending the view is still added but nothing is reported.
                if (pendingRenderCounter != null && pendingRenderCounter.length > 0 && --pendingRenderCounter[0] == 0) {
                    if (loadListener != null) {
                        loadListener.notifyRenderSuccess(adViews, toCustomNativeAds(adViews), nativeTempletAd);
                    }
                    // Clearing the list and the counter stops any later render callback from
                    // reporting this batch again.
                    adViews.clear();
                    pendingRenderCounter = null;
                }
            }

            @Override
            public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView ad) {
                // Failed renders also count down, so a batch completes even when some views fail;
                // for example, 2 successes and 1 failure out of 3 report the 2 rendered views.
                if (pendingRenderCounter != null && pendingRenderCounter.length > 0 && --pendingRenderCounter[0] == 0) {
                    // An error is reported only when no view in the batch rendered.
                    if (adViews.isEmpty()) {
                        if (loadListener != null) {
                            loadListener.notifyError("", "INativeTempletAdView is Render Failed");
                        }
                    } else {
                        if (loadListener != null) {
                            loadListener.notifyRenderSuccess(adViews, toCustomNativeAds(adViews), nativeTempletAd);
                        }
                        adViews.clear();
                        pendingRenderCounter = null;
                    }
                }
            }

            @Override
            public void onAdClick(INativeTempletAdView ad) {
                // Click, close and show each look up the wrapper for the SDK view; views with no
                // wrapper are ignored, and a close is passed on as a dislike click.
                OppoATNativeExpressAd expressAd = findExpressAd(ad);
                if (expressAd != null) {
                    expressAd.notifyAdClicked();
                }
            }

            @Override
            public void onAdClose(INativeTempletAdView ad) {
                OppoATNativeExpressAd expressAd = findExpressAd(ad);
                if (expressAd != null) {
                    expressAd.notifyAdDislikeClick();
                }
            }

            @Override
            public void onAdShow(INativeTempletAdView ad) {
                OppoATNativeExpressAd expressAd = findExpressAd(ad);
                if (expressAd != null) {
                    expressAd.notifyAdImpression();
                }
            }
        };
        // The listener is handed to the constructor, so it has to be built first; loadAd then
        // starts the request, and its results arrive through that listener.
        nativeTempletAd = new NativeTempletAd(context, placementId, size, nativeAdListener);
        nativeTempletAd.loadAd();
    }

    /**
     * Keeps the order of adViews and matches each view by reference against expressAds; views
     * without a wrapper are dropped, so the array can be shorter than the list.
     */
    private CustomNativeAd[] toCustomNativeAds(List<INativeTempletAdView> adViews) {
        List<CustomNativeAd> ads = new ArrayList<>();
        for (INativeTempletAdView ad : adViews) {
            for (OppoATNativeExpressAd expressAd : expressAds) {
                if (ad == expressAd.getINativeTempletAdView()) {
                    ads.add((CustomNativeAd) expressAd);
                    break;
                }
            }
        }
        CustomNativeAd[] arr = new CustomNativeAd[ads.size()];
        ads.toArray(arr);
        return arr;
    }

    private CustomNativeAd[] createExpressAds(List<INativeTempletAdView> iNativeTempletAdViews) {
        // Both arrays start at the view count but are separate objects: renderMinus is shared by
        // all wrappers made here, while pendingRenderCounter is the handler's own countdown.
        pendingRenderCounter = new int[]{iNativeTempletAdViews.size()};
        final int[] renderMinus = {iNativeTempletAdViews.size()};

        List<OppoATNativeExpressAd> adList = new ArrayList<>();
        for (INativeTempletAdView adView : iNativeTempletAdViews) {
            OppoATNativeExpressAd ad = new OppoATNativeExpressAd(nativeTempletAd, adView, renderMinus);
            adList.add(ad);
        }
        // Each successful load replaces the list, so lookups always search the wrappers of the
        // latest batch.
        expressAds = adList;
        CustomNativeAd[] result = new CustomNativeAd[adList.size()];
        adList.toArray(result);
        return result;
    }

    private OppoATNativeExpressAd findExpressAd(INativeTempletAdView ad) {
        for (OppoATNativeExpressAd expressAd : expressAds) {
            if (expressAd.getINativeTempletAdView() == ad) {
                return expressAd;
            }
        }
        return null;
    }

    /**
     * notifyLoaded fires once per non-empty load, notifyRenderSuccess once per completed render
     * batch, and notifyError on load failure, an empty list or a batch in which every render
     * failed.
     */
    public interface OppoATNativeLoadListener {
        void notifyLoaded(List<INativeTempletAdView> adViews, CustomNativeAd[] constructExpressAd, NativeTempletAd nativeTempletAd);

        void notifyRenderSuccess(List<INativeTempletAdView> adViews, CustomNativeAd[] constructExpressAd, NativeTempletAd nativeTempletAd);

        void notifyError(String errorCode, String errorMsg);
    }

}
