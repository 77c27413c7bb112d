/*
 * Renders a string as a square QR code bitmap using the ZXing writer. The encoder returns a module
 * matrix, which is copied row by row into an ARGB pixel array and then into a new bitmap. Content
 * that the encoder rejects with IllegalArgumentException yields null instead of a bitmap.
 */
package app.consent;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;

import com.google.zxing.common.BitMatrix;

import kotlin.jvm.internal.Intrinsics;

public final class QrCodeGenerator {
    public static final QrCodeGenerator INSTANCE = new QrCodeGenerator();

    private QrCodeGenerator() {
    }

    public final Bitmap createQrBitmap(String content, int size) {
        try {
            BitMatrix bitMatrix;
            try {
                // Requests size pixels in both directions. The loop and the bitmap read width and
                // height back from the matrix rather than reusing size.
                bitMatrix = new com.google.zxing.MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, null);
                Intrinsics.checkNotNullExpressionValue(bitMatrix, "{\n            MultiForma\u2026l\n            )\n        }");
            } catch (IllegalArgumentException e) {
                return null;
            }
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // The array is row-major, so pixel (x, y) is at index y * width + x. For example, x 3
            // on row 2 of a 100-wide matrix lands at index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int rowOffset = y * width;
                for (int x = 0; x < width; x++) {
                    // Each set module gets the first fixed color value and each unset module gets
                    // the second.
                    pixels[rowOffset + x] = bitMatrix.get(x, y) ? -16777216 : -1;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the encoder unchanged, without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
