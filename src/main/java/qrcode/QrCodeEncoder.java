package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes as square bitmaps with zxing: black modules on white, or a chosen module colour,
 * optionally with a logo in the middle.
 */
public final class QrCodeEncoder {
    private QrCodeEncoder() {
    }

    /**
     * A black QR code of size x size pixels, or null when the content cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int size) {
        return createQrCode(content, size, null, 0f, Color.BLACK);
    }

    /**
     * @param logo      drawn centred over the code, or null for none
     * @param logoRatio logo side as a fraction of the code side, for example 0.2 for 20%
     * @param color     colour of the dark modules; light modules stay white
     * @return the bitmap, or null when the content is empty or cannot be encoded
     */
    public static Bitmap createQrCode(String content, int size, Bitmap logo, float logoRatio, int color) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A logo hides modules in the middle, so the highest level of error correction is used.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logoRatio > 0) {
            addLogo(bitmap, logo, logoRatio);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap qr, Bitmap logo, float logoRatio) {
        // More than 30% would cover modules beyond what level H can restore.
        float ratio = Math.min(logoRatio, 0.3f);
        int side = (int) (qr.getWidth() * ratio);
        if (side <= 0 || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return;
        }
        // The logo keeps its aspect ratio inside a side x side square.
        float scale = Math.min((float) side / logo.getWidth(), (float) side / logo.getHeight());
        int w = (int) (logo.getWidth() * scale);
        int h = (int) (logo.getHeight() * scale);
        int left = (qr.getWidth() - w) / 2;
        int top = (qr.getHeight() - h) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
    }
}
