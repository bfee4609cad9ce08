/* Stand-in for the maker's cn.wandersnail.commons library: NetworkUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Network state and this device's addresses.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * An IPv4 address of this device and the kind of network it is on.
     */
    public static final class IpInfo {
        private final String ip;
        private final boolean wifi;
        private final boolean hotspot;

        IpInfo(String ip, boolean wifi, boolean hotspot) {
            this.ip = ip;
            this.wifi = wifi;
            this.hotspot = hotspot;
        }

        public String getIp() {
            return ip;
        }

        /**
         * The address of the connected Wi-Fi.
         */
        public boolean isWifi() {
            return wifi;
        }

        /**
         * The address of this device's own hotspot.
         */
        public boolean isHotspot() {
            return hotspot;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean f58w80d(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether this device's Wi-Fi hotspot is on.
     */
    public static boolean b2c44m0am(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            try {
                Method m = WifiManager.class.getMethod("isWifiApEnabled");
                return Boolean.TRUE.equals(m.invoke(wm));
            } catch (Throwable ignored) {
                // not readable here; look for a hotspot interface below
            }
        }
        for (IpInfo info : getIpAddresses(context)) {
            if (info.isHotspot()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The IPv4 addresses of the interfaces that are up, loopback excluded, and the Wi-Fi's address.
     */
    public static List<IpInfo> getIpAddresses(Context context) {
        List<IpInfo> list = new ArrayList<>();
        String wifiIp = null;
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null && f58w80d(context)) {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null && wi.getIpAddress() != 0) {
                int ip = wi.getIpAddress();
                wifiIp = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                String name = ni.getName().toLowerCase(Locale.ENGLISH);
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        String ip = address.getHostAddress();
                        boolean wifi = ip.equals(wifiIp);
                        boolean hotspot = !wifi && (name.startsWith("ap") || name.startsWith("swlan")
                                || name.startsWith("softap") || name.equals("wlan1"));
                        list.add(new IpInfo(ip, wifi, hotspot));
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        // The connected Wi-Fi's address as the system reports it, when no interface here carries it
        boolean listed = false;
        for (IpInfo info : list) {
            listed |= info.isWifi();
        }
        if (wifiIp != null && !listed) {
            list.add(new IpInfo(wifiIp, true, false));
        }
        return list;
    }

    /**
     * The MAC address of the Wi-Fi interface as "aa:bb:cc:dd:ee:ff", or null.
     */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return null;
            }
            return StringUtils.toHex(mac, ":").toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            return null;
        }
    }
}
