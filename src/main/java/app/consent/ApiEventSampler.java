/*
 * Checks a user's UUID against a sampling rate by mapping the id's last hex byte onto [0, 1], so a
 * given id and rate always give the same answer.
 */
package app.consent;

import io.didomi.sdk.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class ApiEventSampler {
   // True for an invalid user id or rate, or when the last byte of the UUID, scaled to [0, 1], exceeds the rate.
   public static final boolean isApiEventSampled(UserRateInfo userRateInfo) {
      Intrinsics.checkNotNullParameter(userRateInfo, "<this>");
      String userId = userRateInfo.getUser().getId();
      double apiEventSamplingRate = userRateInfo.getRate();
      int lastByte;

      try {
         if (userId.length() != 36 || Intrinsics.areEqual(userId, "00000000-0000-0000-0000-000000000000") || apiEventSamplingRate <= 0.0D || apiEventSamplingRate > 1.0D) {
            return true;
         }

         String hexByte = userId.substring(userId.length() - 2);
         Intrinsics.checkNotNullExpressionValue(hexByte, "this as java.lang.String).substring(startIndex)");
         // A failed parse throws NumberFormatException, which the catch below turns into a logged
         // true.
         lastByte = parseHexByte(hexByte);
      } catch (Exception exception) {
         Log.e("Error while checking user UUID in API event", exception);
         return true;
      }

      // Example: a UUID ending in "80" gives 128 / 255 ≈ 0.502, so rate 0.5 returns true and rate
      // 0.6 returns false; rate 1.0 always returns false here.
      return (double)lastByte / 255.0D > apiEventSamplingRate;
   }

   private static final int parseHexByte(String hexByte) {
      return Integer.parseInt(hexByte, CharsKt.checkRadix(16));
   }
}
