/*
 * Assigns a fixed integer position to each of twenty-six settings, numbered 0 through 25 with no
 * gaps or repeats, most named after a key string of the same name in SettingKeys. All members are
 * compile-time constants, so their values are copied into the code that reads them.
 */
package cn.wandersnail.universaldebugging;

public class SettingIndex {
    public static final int lastUpdatePromptTimeIndex = 0;
    public static final int privacyPolicyShownTimeIndex = 1;
    public static final int lastConnectedBleDeviceWithConnConfigIndex = 2;
    public static final int lastConnectedSppDeviceIndex = 3;
    public static final int denyCameraPermissionTimeIndex = 4;
    public static final int denyRecordAudioPermissionTimeIndex = 5;
    public static final int denyScanPermissionTimeIndex = 6;
    public static final int denyConnectPermissionTimeIndex = 7;
    public static final int denyGattServerPermissionsTimeIndex = 8;
    public static final int denySppServerPermissionsTimeIndex = 9;

    /**
     * Numbering continues the same sequence from here, and the next unused value is 26.
     */
    public static final int gattServerSettingsIndex = 10;
    public static final int sppServerSettingsIndex = 11;
    public static final int lastSppServerUuidIndex = 12;
    public static final int toEnterLogSelectionTipShownIndex = 13;
    public static final int lineBreakKeyIndex = 14;
    public static final int lastGetAdDataMillisIndex = 16;
    public static final int lastGetUserInfoMillisIndex = 17;
    /**
     * This is numbered 15 although it is declared after 16 and 17, so the file's order is not
     * numeric order; check values, not positions, before adding one.
     */
    public static final int lastGetAppUniversalMillisIndex = 15;
    public static final int logCacheSizeIndex = 18;
    public static final int writeHistoryRecordsSizeIndex = 19;
    public static final int usbCommSettingsIndex = 20;
    public static final int baudRateIndex = 21;
    public static final int dataBitIndex = 22;
    public static final int stopBitIndex = 23;
    public static final int parityIndex = 24;
    public static final int historyTipShownIndex = 25;
}
