package qrcode;

import android.graphics.Bitmap;

/**
 * Short form of {@link QrCodeEncoder} for a plain black QR code.
 */
public final class QrCodeUtils {
    private QrCodeUtils() {
    }

    /**
     * A black QR code of size x size pixels, or null when the content cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int size) {
        return QrCodeEncoder.createQrCode(content, size);
    }
}
