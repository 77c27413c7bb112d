/*
 * Builds display text for a device-storage disclosure and the rows that list disclosures. It
 * relies on the parent view model's lookups for the type label, max age, purposes, selected
 * disclosure and list rows, and translates every label through one LanguagesHelper.
 * getDisclosureSummary gathers labelled lines and joins them, and getPurposesText supplies its
 * last line.
 */
package app.consent;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.models.DeviceStorageDisclosure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStorageDisclosureFormatter extends DeviceStorageViewModel {
    /**
     * The same LanguagesHelper instance handed to the superclass, kept for the translations this
     * class does itself.
     */
    private final LanguagesHelper languagesHelper2;

    public DeviceStorageDisclosureFormatter(ConfigLoader configurationRepository, LanguagesHelper languagesHelper, VendorRepository vendorRepository, LogoProvider logoProvider) {
        super(configurationRepository, languagesHelper, vendorRepository, logoProvider);
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        Intrinsics.checkNotNullParameter(vendorRepository, "vendorRepository");
        Intrinsics.checkNotNullParameter(logoProvider, "logoProvider");
        languagesHelper2 = languagesHelper;
    }

    @Override
    public String getDisclosureSummary(DeviceStorageDisclosure disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        List lines = new ArrayList();
        String identifier = disclosure.getIdentifier();
        boolean isNotEmpty = true;
        if (identifier != null && identifier.length() > 0) {
            lines.add(LanguagesHelper.translate$default(languagesHelper2, "name", null, null, 6, null) + ": " + identifier);
        }
        String typeLabel = getTypeLabel(disclosure);
        if (typeLabel != null && typeLabel.length() > 0) {
            lines.add(LanguagesHelper.translate$default(languagesHelper2, "type", null, null, 6, null) + ": " + typeLabel);
        }
        String domain = disclosure.getDomain();
        if (domain != null && domain.length() > 0) {
            lines.add(LanguagesHelper.translate$default(languagesHelper2, "domain", null, null, 6, null) + ": " + domain);
        }
        String maxAgeText = getMaxAgeText(disclosure);
        if (maxAgeText != null) {
            lines.add(LanguagesHelper.translate$default(languagesHelper2, "expiration", null, null, 6, null) + ": " + maxAgeText);
        }
        String purposesText = getPurposesText(disclosure);
        // An empty purposes text, as for a disclosure with no resolved purposes, drops the
        // used_for_purposes line.
        if (purposesText.length() <= 0) {
            isNotEmpty = false;
        }
        if (isNotEmpty) {
            lines.add(LanguagesHelper.translate$default(languagesHelper2, "used_for_purposes", null, null, 6, null) + ": " + purposesText);
        }
        return DataProcessingTextFormatter.joinLines$default(DataProcessingTextFormatter.INSTANCE, lines, null, 2, null);
    }

    @Override
    public String getPurposesText(DeviceStorageDisclosure disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        // Purposes are translated one by one and then sorted as translated strings, so the order
        // follows the translations: names that translate to Measure and Ads come out as "Ads,
        // Measure".
        Iterable purposes = resolvePurposes(disclosure);
        Collection names = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(purposes, 10)));
        Iterator iterator = purposes.iterator();

        while(iterator.hasNext()) {
            Purpose purpose = (Purpose)iterator.next();
            names.add(LanguagesHelper.translateForLanguage$default(languagesHelper2, purpose.getName(), null, null, null, 14, null));
        }

        // Joined with ", " and no prefix, suffix or limit (-1 means no limit in joinToString), so
        // the "..." truncation text is never applied.
        return CollectionsKt.joinToString((Iterable)CollectionsKt.sorted((Iterable)names), ", ", "", "", -1, "...", null);
    }

    /**
     * The TV vendor menu's disclosure rows: a "device storage" title in the given language, then
     * one row per disclosure. The title's divider shows when the storage-duration row is above it.
     */
    public final List<VendorDetailItem> formatDisclosures(String language, boolean usesStorage) {
        // The caller's language is passed to translateForLanguage for the title only; the rows
        // after it come from buildListItems.
        String title = LanguagesHelper.translateForLanguage$default(languagesHelper2, "device_storage", null, null, language, 6, null);
        return buildListItems(title, !usesStorage);
    }

    public final String getHeaderText() {
        StringBuilder builder = new StringBuilder()
                .append(LanguagesHelper.translateForLanguage$default(languagesHelper2, "device_storage", TextCase.UPPER_CASE, null, null, 12, (Object)null)).append(": ");
        DeviceStorageDisclosure disclosure = this.getSelectedDisclosure();
        return builder.append(disclosure != null ? disclosure.getIdentifier() : null).toString();
    }
}
