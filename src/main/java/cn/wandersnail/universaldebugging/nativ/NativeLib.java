/*
 * Singleton bridge to the native library "app-native", where every method is implemented natively.
 * The static block loads the library when the class is first initialized, before INSTANCE can be
 * used. The methods return non-null strings such as display texts and an AES key and IV, and init
 * receives a Context.
 */
package cn.wandersnail.universaldebugging.nativ;

import android.content.Context;

import annotations.NonNull2;

public final class NativeLib {
    @NonNull2
    public final static NativeLib INSTANCE = new NativeLib();

    static {
        // If the library cannot be loaded, class initialization fails with UnsatisfiedLinkError
        // and INSTANCE is never created.
        System.loadLibrary("app-native");
    }

    /**
     * Private so that INSTANCE stays the only object.
     */
    private NativeLib() {

    }

    @NonNull2
    public final native String getAdExplanationText(boolean isVip);

    @NonNull2
    public final native String getAppAesIv();

    @NonNull2
    public final native String getAppAesKey();

    @NonNull2
    public final native String getCloseFastAppCourseText();

    /**
     * 添加邀请码的规则说明
     */
    @NonNull2
    public final native String getInputInviteCodeTipsText();

    @NonNull2
    public final native String getOpenVipTipsText();

    @NonNull2
    public final native String getRegisterInviteRulesText();

    @NonNull2
    public final native String getScoreActivityTipsText();

    public final native void init(@NonNull2 Context context);
}
