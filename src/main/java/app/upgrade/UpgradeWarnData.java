/*
 * Holds an upgrade warning in three language variants parsed from a JSON array string and returns
 * the one matching the device's default locale. Each setData call replaces all state, and
 * getLocalizedText reads whatever variants that call left.
 */
package app.upgrade;

import android.text.TextUtils;

import log.AppLog;

import java.util.Locale;

import org.json.JSONArray;

public class UpgradeWarnData {
    public String rawData = null;
    public String zhCnText = null;
    public String zhTwText = null;
    public String defaultText = null;

    public String getRawData() {
        return this.rawData;
    }

    public void setData(String data) {
        AppLog.debug("mspl", "DebugUpgradeWarnData setData:" + data);
        this.rawData = data;
        // Clearing first means a failed or short parse leaves every variant null instead of
        // keeping text from an earlier call.
        this.zhCnText = null;
        this.zhTwText = null;
        this.defaultText = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                // Expected order: [zh-CN, default, zh-TW]
                JSONArray parsed = new JSONArray(data);
                // Shorter arrays are ignored entirely, and entries past index 2 are never read.
                if (parsed.length() >= 3) {
                    this.zhCnText = parsed.getString(0);
                    this.defaultText = parsed.getString(1);
                    this.zhTwText = parsed.getString(2);
                }
            } catch (Throwable e) {
                // Parse errors are logged and swallowed, so the variants may remain null.
                AppLog.error(e);
            }
        }
    }

    public String getLocalizedText() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Both language and country must match exactly, so zh with HK falls through to
        // defaultText.
        if (TextUtils.equals(language, "zh") && TextUtils.equals(country, "CN"))
            return this.zhCnText;
        if (TextUtils.equals(language, "zh") && TextUtils.equals(country, "TW"))
            return this.zhTwText;
        return this.defaultText;
    }
}
