package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;

/**
 * Draws a text as a black-on-white QR code bitmap with ZXing. The caller sets the encoding hints
 * (character set, error correction) and the size in pixels before encoding.
 */
public class QrBitmapEncoder {

    /**
     * The text to encode.
     */
    public final String text;

    /**
     * ZXing encoding hints, empty by default.
     */
    public final HashMap<EncodeHintType, Object> hints = new HashMap<>();

    /**
     * Size of the bitmap in pixels.
     */
    public int width = 125;
    public int height = 125;

    public QrBitmapEncoder(String text) {
        this.text = text;
    }

    /**
     * Encodes the text and returns a width x height bitmap with a black pixel for every set module.
     * A text that cannot be encoded, e.g. one too long for a QR code, throws
     * IllegalArgumentException.
     */
    public Bitmap encodeAsBitmap() {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("Could not encode as QR code: " + text, e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
