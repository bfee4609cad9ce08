/* Stand-in for the maker's cn.wandersnail.commons library: Md5Utils. Written from its callers. */
package cn.wandersnail.commons.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

public final class Md5Utils {
    private Md5Utils() {
    }

    /**
     * Lower-case hex MD5 of a file's content, or null when the file is null or can't be read.
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            return StringUtils.toHex(md.digest(), "").toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            return null;
        }
    }
}
