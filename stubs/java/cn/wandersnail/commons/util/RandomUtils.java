/* Stand-in for the maker's cn.wandersnail.commons library: RandomUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import java.security.SecureRandom;

public final class RandomUtils {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom random = new SecureRandom();

    private RandomUtils() {
    }

    /**
     * 16 random letters and digits.
     */
    public static String randomString() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
