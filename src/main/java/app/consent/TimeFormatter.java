/*
 * Date and duration helpers shared through the single instance. The current time comes from the
 * static calendar when it is set, and otherwise from a fresh Calendar. Every format or parse call
 * builds its own SimpleDateFormat. formatDuration and formatQuantity turn seconds into translated
 * text through LanguagesHelper keys such as second_singular or year_plural. Larger spans are
 * broken into at most two units, joined by the composed_duration template.
 */
package app.consent;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatter {
    private static Calendar calendar;
    public static final TimeFormatter instance = new TimeFormatter();

    private TimeFormatter() {
    }

    public final SimpleDateFormat createIsoDateFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat;
    }

    public final int daysSince(Date date) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        // Truncates toward zero: 36 hours ago gives 1, and a date 12 hours ahead gives 0.
        return (int) ((nowMillis() - date.getTime()) / 86400000);
    }

    public final Date now() {
        Date time;
        Calendar currentCalendar = calendar;
        if (currentCalendar == null) {
            currentCalendar = Calendar.getInstance();
        }
        time = currentCalendar.getTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "calendar ?: Calendar.getInstance()).time");
        return time;
    }

    public final int secondsSince(Date date) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        // Spans over Integer.MAX_VALUE seconds, about 68 years, wrap when cast to int.
        return (int) ((nowMillis() - date.getTime()) / 1000);
    }

    public final long nowMillis() {
        Calendar currentCalendar = calendar;
        if (currentCalendar == null) {
            currentCalendar = Calendar.getInstance();
        }
        return currentCalendar.getTimeInMillis();
    }

    public final boolean isPast(Date date) {
        return date != null && date.getTime() < nowMillis();
    }

    public final String formatIso(Date date) {
        return date == null ? null : createIsoDateFormat().format(date);
    }

    public final String formatHttpDate(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Formats in GMT and appends the zone as literal text rather than as a pattern letter.
        return simpleDateFormat.format(Long.valueOf(millis)) + " GMT";
    }

    public final String formatQuantity(LanguagesHelper languagesHelper, long value, String unit, boolean formatNumber) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        if (unit == null) {
            return formatRelativeTime(languagesHelper, value);
        }
        if (value == 1L) {
            // Exactly 1 uses the unit's singular key with no number substituted; 0 and every other
            // value take the plural key.
            String singularKey = String.format("%s_singular", Arrays.copyOf(new Object[]{unit}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(singularKey, "format(format, *args)");
            return LanguagesHelper.getTranslation(languagesHelper, singularKey, null, null, null, 14, null);
        }
        // Example: 1500 with formatNumber and an English language code gives 1,500 for {nb};
        // without formatNumber it stays 1500.
        String number = formatNumber
                ? NumberFormat.getNumberInstance(new Locale(languagesHelper.getLanguageCode())).format(value)
                : String.valueOf(value);
        String pluralKey = String.format("%s_plural", Arrays.copyOf(new Object[]{unit}, 1));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pluralKey, "format(format, *args)");
        return LanguagesHelper.getTranslation(languagesHelper, pluralKey, TextCase.NONE,
                kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("{nb}", number)), null, 8, null);
    }

    public static String formatQuantityWithDefaults(TimeFormatter timeFormatter, LanguagesHelper translationManager, long value, String unit, boolean formatNumber, int mask, Object marker) {
        // Bit 4 drops the unit and bit 8 forces formatNumber false; other bits and the marker are
        // ignored. Mask 12 therefore means relative-time text without number formatting.
        return timeFormatter.formatQuantity(translationManager, value, (mask & 4) != 0 ? null : unit, (mask & 8) != 0 ? false : formatNumber);
    }

    private final String formatRelativeTime(LanguagesHelper translationManager, long seconds) {
        // Uses 365-day years and 30-day months of 2592000 seconds.
        int years = (int) (seconds / 31536000);
        int remainder = (int) (seconds % 31536000);
        if (remainder == 0 && years > 0) {
            return composeUnits(translationManager, years, "year", 0L, null, 0L, null);
        }
        // A remainder over 360 days rounds up to the next whole year, so 364 days reports one
        // year.
        if (remainder > 31104000) {
            years++;
            return composeUnits(translationManager, years, "year", 0L, null, 0L, null);
        }
        long months = (remainder % 31536000) / 2592000L;
        // Only a remainder of exactly 360 days gives 12 months, which are carried into the years.
        if (months == 12) {
            years++;
            months = 0;
        }
        long days = (remainder % 2592000L) / 86400;
        if (years > 0) {
            // Each tier passes its largest non-zero unit and the next two units to composeUnits.
            // For example, 400 days is 1 year, 1 month and 5 days, and composeUnits keeps year and
            // month.
            return composeUnits(translationManager, years, "year", months, "month", days, "day");
        }
        long hours = (remainder % 86400) / 3600;
        if (months > 0) {
            return composeUnits(translationManager, months, "month", days, "day", hours, "hour");
        }
        long minutes = (remainder % 3600) / 60;
        if (days > 0) {
            return composeUnits(translationManager, days, "day", hours, "hour", minutes, "minute");
        }
        long remainingSeconds = remainder % 60;
        if (hours > 0) {
            return composeUnits(translationManager, hours, "hour", minutes, "minute", remainingSeconds, "second");
        }
        // Under a minute only seconds remain, in singular or plural form; 0 seconds uses the
        // plural key with {nb} set to 0.
        return minutes > 0 ? composeUnits(translationManager, minutes, "minute", remainingSeconds, "second", 0L, null) : formatQuantityWithDefaults(this, translationManager, remainingSeconds, "second", false, 8, null);
    }

    /**
     * Shows at most two units: the first, plus the second when it is non-zero, otherwise the third
     * when it is non-zero. For example, 3725 seconds is 1 hour, 2 minutes and 5 seconds, and shows
     * hour and minute.
     */
    private final String composeUnits(LanguagesHelper translationManager, long value, String unit, long secondValue, String secondUnit, long thirdValue, String thirdUnit) {
        String firstPart = formatQuantityWithDefaults(this, translationManager, value, unit, false, 8, null);
        if (secondValue > 0) {
            return composeDuration(translationManager, firstPart, formatQuantityWithDefaults(this, translationManager, secondValue, secondUnit, false, 8, null));
        }
        return thirdValue > 0 ? composeDuration(translationManager, firstPart, formatQuantityWithDefaults(this, translationManager, thirdValue, thirdUnit, false, 8, null)) : firstPart;
    }

    private final String composeDuration(LanguagesHelper translationManager, String firstUnit, String secondUnit) {
        return LanguagesHelper.getTranslation(translationManager, "composed_duration", TextCase.NONE,
                kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("{unit1}", firstUnit), kotlin.TuplesKt.to("{unit2}", secondUnit)), null, 8, null);
    }

    public final Date parseIsoDate(String date) {
        if (date != null) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // parse reads from the start of the string and may leave trailing text unread.
                // Unparseable or null input yields null.
                return dateFormat.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public final String formatDuration(LanguagesHelper translationManager, long seconds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(translationManager, "languagesHelper");
        String formatted = formatQuantityWithDefaults(this, translationManager, seconds, null, false, 12, null);
        if (seconds < 60) {
            return formatted;
        }
        // From one minute on, the total in seconds, number-formatted, follows in parentheses. For
        // example, 90 seconds gives the minute-and-seconds text followed by the plural-seconds
        // text for 90.
        return formatted + " (" + formatQuantity(translationManager, seconds, "second", true) + ")";
    }
}
