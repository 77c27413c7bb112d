package app.consent;

import android.graphics.Bitmap;

import l9.a_2;

import o9.b_2;

import rc.k_2;

public final class QrCodeGenerator {
    public static final QrCodeGenerator INSTANCE = new QrCodeGenerator();

    private QrCodeGenerator() {
    }

    /**
     * Returns null when the encoder rejects the input with IllegalArgumentException. Any other
     * throwable is rethrown unchanged.
     */
    public final Bitmap createQrBitmap(String content, int size) {
        try {
            b_2 bitMatrix;
            try {
                bitMatrix = new l9.e_2().a(content, a_2.QR_CODE, size, size, null);
                k_2.e(bitMatrix, "{\n            MultiForma\u2026l\n            )\n        }");
            } catch (IllegalArgumentException e) {
                return null;
            }
            // Bitmap dimensions come from the matrix, not from size.
            int width = bitMatrix.f();
            int height = bitMatrix.e();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int rowOffset = y * width;
                for (int x = 0; x < width; x++) {
                    // Pixels are row-major: with width 200, (x=3, y=2) lands at index 403. Set
                    // cells become opaque black, others opaque white.
                    pixels[rowOffset + x] = bitMatrix.d(x, y) ? -16777216 : -1;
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
