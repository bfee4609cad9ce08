/* Stand-in for the maker's cn.wandersnail.commons library: StringUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Hex text from and to bytes, and small string helpers.
 */
public final class StringUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private StringUtils() {
    }

    /**
     * Upper-case hex with a space between bytes, e.g. "01 AB FF".
     */
    public static String toHex(byte[] bytes) {
        return toHex(bytes, " ");
    }

    /**
     * Upper-case hex with the given separator between bytes; null gives "".
     */
    public static String toHex(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        String sep = separator == null ? "" : separator;
        StringBuilder sb = new StringBuilder(bytes.length * (2 + sep.length()));
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * The number in lower-case hex without leading zeros, e.g. 1027 gives "403".
     */
    public static String toHex(int value) {
        return Integer.toHexString(value);
    }

    /**
     * Parses hex text whose bytes are split by separator ("" for none). An odd count of digits in
     * a part gets a leading 0. Throws NumberFormatException on a non-hex digit.
     */
    public static byte[] toByteArray(String hex, String separator) {
        String[] parts;
        if (separator == null || separator.isEmpty()) {
            parts = new String[]{hex.trim()};
        } else {
            parts = hex.trim().split(java.util.regex.Pattern.quote(separator));
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (String part : parts) {
            String s = part.trim();
            if (s.isEmpty()) {
                continue;
            }
            if (s.length() % 2 != 0) {
                s = "0" + s;
            }
            for (int i = 0; i < s.length(); i += 2) {
                int hi = Character.digit(s.charAt(i), 16);
                int lo = Character.digit(s.charAt(i + 1), 16);
                if (hi < 0 || lo < 0) {
                    throw new NumberFormatException("Not hex: " + s.substring(i, i + 2));
                }
                out.write((hi << 4) | lo);
            }
        }
        return out.toByteArray();
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Drops trailing zeros of a decimal number and a trailing dot, e.g. "12.50" gives "12.5" and
     * "3.00" gives "3". Text that is not a number is returned as it is.
     */
    public static String subZeroAndDot(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }
}
