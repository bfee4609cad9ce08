/*
 * Holds the string keys under which settings and extras are stored, charset names, three groups of
 * small int choice codes and broadcast action names. Interface fields are implicitly public,
 * static and final, so each is a compile-time constant copied into the code that reads it. Keys
 * must stay unchanged once values have been saved under them, or those values are no longer found.
 */
package cn.wandersnail.universaldebugging;

/**
 * 设置的常量
 *
 */
public interface SettingKeys {
    String usbDeviceWarnPromptShown = "usb_device_warn_prompt_shown";
    String historyTipShown = "history_tip_shown";
    String transTipShown = "trans_tip_shown";
    String fastSendTipShown = "fast_send_tip_shown";
    String canOpenInBrowser = "can_open_in_browser";
    /**
     * Several keys, this one included, share a name with a constant in SettingIndex; the two are
     * separate lists, so a new setting added to one is not added to the other.
     */
    String lastUpdatePromptTime = "last_update_prompt_time";
    String gattServerSettings = "gatt_server_settings";
    String sppServerSettings = "spp_server_settings";
    String bleAdvanceConnConfig = "ble_advance_conn_config";
    String autoConfirmUuidPromptShown = "auto_confirm_uuid_prompt_shown";
    String adExplanationPromptShown = "ad_explanation_prompt_shown";
    String privacyPolicyShownTime = "privacy_policy_shown_time";
    String netConnection = "net_connection";
    String urlKey = "url";
    String clientKey = "client";
    String denyCameraPermissionTime = "deny_camera_permission_time";
    String denySppServerPermissionsTime = "deny_spp_server_permissions_time";
    String denyGattServerPermissionsTime = "deny_gatt_server_permissions_time";
    String denyScanPermissionTime = "deny_scan_permission_time";
    String denyRecordAudioPermissionTime = "deny_record_audio_permission_time";
    String denyConnectPermissionTime = "deny_connect_permission_time";
    String requestNotificationPermissionTime = "request_notification_permission_time";
    
    String lastConnectedBleDeviceWithConnConfig = "last_connected_ble_device_with_conn_config";
    String lastConnectedSppDevice = "last_connected_spp_device";
    String lastSppServerUuid = "last_spp_server_uuid";
    String firstEnterSppServerMode = "first_enter_spp_server_mode";
    String lastGetAdDataMillis = "last_get_ad_data_millis";
    String lastGetUserInfoMillis = "last_get_user_info_millis";
    String lastGetAppUniversalMillis = "last_get_app_universal_millis";
    String instAdShowingMillis = "inst_ad_showing_millis";
    String mainSplashAdShowingMillis = "main_splash_ad_showing_millis";
    String mainInstAdShowingMillis = "main_inst_ad_showing_millis";
    String fullVideoAdShowingMillis = "full_video_ad_showing_millis";
    String showAdOnly = "show_ad_only";
    String inviteFriendPageShown = "invite_friend_page_shown";
    String toEnterLogSelectionTipShown = "to_enter_log_selection_tip_shown";
    String hexKey = "hex";
    String valueKey = "value";
    String encodingKey = "encoding";
    String lineBreakKey = "line_break";
    // 日志缓存大小
    String logCacheSize = "log_cache_size";
    String orderData = "order_data";
    String dateString = "date_string";
    String addressKey = "address";
    String deviceKey = "device";
    String uuidString = "uuid_string";
    String typeKey = "type";
    /**
     * The value is camelCase, unlike the snake_case keys around it, so code reading it must use
     * this exact spelling.
     */
    String writeKey = "writeCharacteristic";
    /**
     * The stored string is "wirteType", which differs from the constant's name; always refer to
     * the constant, because a retyped "writeType" would not match.
     */
    String writeTypeKey = "wirteType";
    String writeServiceKey = "writeService";
    String usbCommSettings = "usb_comm_settings";
    String deviceId = "device_id";
    String selectMode = "select_mode";
    String titleKey = "title";
    String portIndex = "port_index";
    String baudRateKey = "baud_rate";
    String dataBit = "data_bit";
    String stopBit = "stop_bit";
    String parityKey = "parity";
    String writeHistoryRecordsSize = "write_history_records_size";
    
    /**
     * Charset names written in lower case; Java charset lookup by name ignores case, so these
     * match the canonical upper-case names.
     */
    String isoLatin1Charset = "iso-8859-1";
    String utf8Charset = "utf-8";
    String usAsciiCharset = "us-ascii";
    String gbkCharset = "gbk";
    String gb18030Charset = "gb18030";
    String gb2312Charset = "gb2312";
    
    String subscriptionKey = "subscription";
    
    /**
     * Three groups of codes follow, A from 0 to 6 and B and C from 0 to 3. Values repeat across
     * groups, so a code has a meaning only within its own group and should be compared only with
     * constants of that group.
     */
    int choiceZeroA = 0;
    int choiceOneA = 1;
    int choiceTwoA = 2;
    int choiceThreeA = 3;
    int choiceFourA = 4;
    int choiceFiveA = 5;
    int choiceSixA = 6;
    
    int choiceZeroB = 0;
    int choiceOneB = 1;
    int choiceTwoB = 2;
    int choiceThreeB = 3;
    
    int choiceZeroC = 0;
    int choiceOneC = 1;
    int choiceTwoC = 2;
    int choiceThreeC = 3;
    
    /**
     * Each action name is the same string as BuildConfig.APPLICATION_ID followed by ".ACTION_" and
     * an upper-case suffix; sender and receiver must use the same constant for a broadcast to
     * match.
     */
    String actionOnLoginRequired = "cn.wandersnail.universaldebugging.ACTION_ON_LOGIN_REQUIRED";
    String actionOnLoggedIn = "cn.wandersnail.universaldebugging.ACTION_ON_LOGGED_IN";
    String actionUsbDeviceAttached = "cn.wandersnail.universaldebugging.ACTION_USB_DEVICE_ATTACHED";
    String actionUsbDeviceDetached = "cn.wandersnail.universaldebugging.ACTION_USB_DEVICE_DETACHED";
    String actionCloseAllAds = "cn.wandersnail.universaldebugging.ACTION_CLOSE_ALL_ADS";
    String actionOnClearRealtimeLog = "cn.wandersnail.universaldebugging.ACTION_ON_CLEAR_REALTIME_LOG";
    String actionOnScoreSubmitSuccess = "cn.wandersnail.universaldebugging.ACTION_ON_SCORE_SUBMIT_SUCCESS";
    String actionShowSettingTab = "cn.wandersnail.universaldebugging.ACTION_SHOW_SETTING_TAB";
    String actionFillDataToWriteBox = "cn.wandersnail.universaldebugging.ACTION_FILL_DATA_TO_WRITE_BOX";
    String actionCloseAdvPage = "cn.wandersnail.universaldebugging.ACTION_CLOSE_ADV_PAGE";
}
