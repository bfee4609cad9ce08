/* Stand-in for the maker's cn.wandersnail.commons library: ByteUtils. Written from its callers. */
package cn.wandersnail.commons.util;

/**
 * Numbers to and from bytes, and the CRC of the file transfer header.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * The low len bytes of the number, big-endian (bigEndian true) or little-endian.
     */
    public static byte[] numberToBytes(boolean bigEndian, Number number, int len) {
        long value = number.longValue();
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            byte b = (byte) (value >> (8 * i));
            bytes[bigEndian ? len - 1 - i : i] = b;
        }
        return bytes;
    }

    /**
     * Reads bytes as an unsigned number, big-endian (bigEndian true) or little-endian, and returns
     * it boxed as cls: Byte, Short, Integer or Long (a Kotlin Int::class.java or Long::class.java
     * is the primitive class, treated the same).
     */
    public static Number bytesToNumber(boolean bigEndian, Class<? extends Number> cls, byte... bytes) {
        long value = 0;
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[bigEndian ? i : bytes.length - 1 - i] & 0xFF;
            value = (value << 8) | b;
        }
        if (cls == Byte.class || cls == byte.class) {
            return (byte) value;
        } else if (cls == Short.class || cls == short.class) {
            return (short) value;
        } else if (cls == Integer.class || cls == int.class) {
            return (int) value;
        }
        return value;
    }

    /**
     * CRC-16/MODBUS (poly 0xA001 reflected, init 0xFFFF) of len bytes from offset.
     */
    public static int calcCrc(byte[] data, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            crc ^= data[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                if ((crc & 1) != 0) {
                    crc = (crc >>> 1) ^ 0xA001;
                } else {
                    crc >>>= 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
