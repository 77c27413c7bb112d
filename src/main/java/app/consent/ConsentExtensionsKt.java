/*
 * Static helpers that turn raw configuration values into typed values with defaults for the
 * consent UI. Loosely typed fields such as max age and retention, which may arrive as a number or
 * a string, become positive longs or a fallback. Purpose and button settings are reduced to enum
 * styles and flags, and vendor groups become sets of Vendor objects with prefixed ids. Each method
 * takes its receiver as the first parameter and rejects null there.
 */
package app.consent;

import app.consent.AppConfiguration.PurposeSettings;
import app.consent.AppConfiguration.DateConfig;
import app.consent.AppConfiguration.PurposeConfig;
import app.consent.AppConfiguration.PurposeConfig.ButtonConfig;
import app.consent.AppConfiguration.Theme.Buttons.ButtonStyle;
import app.consent.AppConfiguration.PurposeConfig.Regime;
import app.consent.AppConfiguration.StorageConfig;
import app.consent.AppConfiguration.StorageConfig.VendorGroup;
import app.consent.AppConfiguration.StorageConfig.VendorGroup.VendorFlags;
import app.consent.AppConfiguration.StorageConfig.VendorGroup.VendorFlags.PurposeRef;
import app.consent.AppConfiguration.StorageConfig.VendorGroup.VendorFlags.PurposeRef.PurposeType;
import app.consent.AppConfiguration.ThemeConfig;

import io.didomi.sdk.CustomPurpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.purpose.common.model.PurposeCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ConsentExtensionsKt {
    /**
     * Accepts a Number or a String; any other type, null included, falls back to 31622400. A
     * string is parsed by HtmlText.parseLongSafe with the same fallback. Example: 3600 gives 3600,
     * while 0 or -5 fail the positive check below and give 31622400.
     */
    public static final long getMaxAgeSeconds(StorageConfig storageConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageConfig, "<this>");
        long maxAge = storageConfig.getMaxAge() instanceof Number ? ((Number) storageConfig.getMaxAge()).longValue() : storageConfig.getMaxAge() instanceof String ? HtmlText.parseLongSafe((String) storageConfig.getMaxAge(), 31622400L) : 31622400L;
        return maxAge > 0 ? maxAge : 31622400L;
    }

    /**
     * The value is parsed only when it is non-null and not blank. The date is returned only if
     * TimeFormatter reports it as past, so a future date and a blank value both yield null.
     */
    public static final Date getDateOrNull(DateConfig dateConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateConfig, "<this>");
        String value = dateConfig.getValue();
        if (!(value != null ? kotlin.text.StringsKt.isBlank(value) : true)) {
            TimeFormatter timeFormatter = TimeFormatter.instance;
            Date isoDate = timeFormatter.parseIsoDate(dateConfig.getValue());
            if (timeFormatter.isPast(isoDate)) {
                return isoDate;
            }
        }
        return null;
    }

    /**
     * Each configured vendor maps to one Vendor, and the list is then made into a set, so vendors
     * that Vendor's equals treats as equal collapse into one.
     */
    public static final Set<Vendor> toVendorSet(VendorGroup vendorGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendorGroup, "<this>");
        Iterable<ConfigVendor> vendors = vendorGroup.getVendors();
        ArrayList<Vendor> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(vendors, 10));
        for (ConfigVendor configVendor : vendors) {
            String id = configVendor.getId();
            boolean hasCustomPrefix = false;
            // The prefix test is case-sensitive: "c:abc" keeps its id, "abc" becomes "c:abc", and
            // "C:abc" becomes "c:C:abc".
            if (id != null && kotlin.text.StringsKt.startsWith(id, "c:", false)) {
                hasCustomPrefix = true;
            }
            // Vendors without the "c:" prefix are copied as custom vendors with a prefixed id
            arrayList.add(hasCustomPrefix ? VendorMapper.toVendor(configVendor)
                    : VendorMapper.toVendor(ConfigVendor.copy$default(configVendor, "c:" + configVendor.getId(), null, null, null, "custom", null, null, null, null, null, null,
                    null, null, null, null, null, 65518, null)));
        }
        return kotlin.collections.CollectionsKt.toSet(arrayList);
    }

    public static final PurposeType toPurposeType(PurposeRef purposeRef) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purposeRef, "<this>");
        PurposeType.Companion companion = PurposeType.Companion;
        String id = purposeRef.getId();
        // A null id is passed on as the empty string, so fromValue decides what an absent id maps
        // to.
        return companion.fromValue(id == null ? "" : id);
    }

    public static final ButtonStyle getButtonStyle(PurposeConfig purposeConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purposeConfig, "<this>");
        // An explicit button config always wins. Without one, only a non-required "optin" purpose
        // gets a style: PRIMARY if isPrimary, otherwise SECONDARY. A required opt-in purpose, or
        // any other type, gets NONE.
        return purposeConfig.getButtonConfig() != null ? toButtonStyle(purposeConfig.getButtonConfig()) : (kotlin.jvm.internal.Intrinsics.areEqual(purposeConfig.getType(), "optin") && !purposeConfig.isRequired()) ? purposeConfig.isPrimary() ? ButtonStyle.PRIMARY : ButtonStyle.SECONDARY : ButtonStyle.NONE;
    }

    public static final String getUpperLanguageCode(StorageConfig storageConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageConfig, "<this>");
        // A language that fails the two-letter check yields "AA". A passing one is upper-cased
        // with the English locale, so "fr" gives "FR" whatever the device locale is.
        if (!HtmlSanitizer.INSTANCE.isTwoLetterCode(storageConfig.getLanguage())) {
            return "AA";
        }
        String language = storageConfig.getLanguage();
        Locale locale = Locale.ENGLISH;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        String upperCase = language.toUpperCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }

    public static final long getRetentionSeconds(StorageConfig storageConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageConfig, "<this>");
        // Same parsing as getMaxAgeSeconds, but -1 is both the fallback and the result for
        // non-positive values. For example, "86400" gives 86400, while "0", -3 or a missing value
        // give -1.
        long retention = storageConfig.getRetention() instanceof Number ? ((Number) storageConfig.getRetention()).longValue() : storageConfig.getRetention() instanceof String ? HtmlText.parseLongSafe((String) storageConfig.getRetention(), -1L) : -1L;
        return retention > 0 ? retention : -1L;
    }

    /**
     * Keeps each purpose id, in its original order, that equals the id of some custom purpose;
     * duplicates in the id list are kept. Example: ids [a, b, a] with custom purposes {a} give [a,
     * a], and an empty custom purpose list gives an empty result.
     */
    public static final List<String> getCustomPurposeIds(StorageConfig storageConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageConfig, "<this>");
        Iterable<String> purposeIds = storageConfig.getPurposeIds();
        ArrayList arrayList = new ArrayList();
        for (Object obj : purposeIds) {
            String str = (String) obj;
            // Read again for every purpose id; the inner loop stops at the first matching custom
            // purpose.
            List<CustomPurpose> customPurposes = storageConfig.getCustomPurposes();
            boolean matchesCustomPurpose = false;
            if (!(customPurposes instanceof Collection) || !customPurposes.isEmpty()) {
                Iterator<CustomPurpose> it = customPurposes.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((CustomPurpose) it.next()).getId(), str)) {
                        matchesCustomPurpose = true;
                        break;
                    }
                }
            }
            if (matchesCustomPurpose) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static final String getContrastingTextColor(ThemeConfig themeConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeConfig, "<this>");
        return ContrastColors.INSTANCE.contrastingTextColor(themeConfig.getColor());
    }

    public static final List<PurposeCategory> getPurposeCategories(PurposeSettings categoriesConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoriesConfig, "<this>");
        return PurposeCategoryFilter.filterCategories(categoriesConfig.getCategories());
    }

    public static final ButtonStyle toButtonStyle(ButtonConfig buttonConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonConfig, "<this>");
        return ButtonStyle.Companion.fromValue(buttonConfig.getStyle());
    }

    public static final boolean isVendorActive(VendorFlags vendorFlags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendorFlags, "<this>");
        return vendorFlags.isEnabled() && vendorFlags.isIncluded();
    }

    public static final boolean isButtonEnabled(PurposeConfig purposeConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purposeConfig, "<this>");
        ButtonConfig buttonConfig = purposeConfig.getButtonConfig();
        if (buttonConfig != null) {
            return buttonConfig.isEnabled();
        }
        return false;
    }

    public static final boolean isOptInRequired(PurposeConfig purposeConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purposeConfig, "<this>");
        ButtonConfig buttonConfig = purposeConfig.getButtonConfig();
        // An explicit button config decides alone. Otherwise the purpose must be both required and
        // of type "optin", so a required opt-in purpose counts as opt-in here while getButtonStyle
        // gives it NONE.
        return buttonConfig != null ? buttonConfig.isOptIn() : purposeConfig.isRequired() && kotlin.jvm.internal.Intrinsics.areEqual(purposeConfig.getType(), "optin");
    }

    public static final Regime getRegime(PurposeConfig purposeConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purposeConfig, "<this>");
        return Regime.Companion.fromValue(purposeConfig.getRegimeCode());
    }
}
