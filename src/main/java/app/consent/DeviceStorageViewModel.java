/*
 * Holds one vendor's device storage disclosures and the currently selected entry, and turns each
 * disclosure into translated labels for the list and detail screens. setVendorDisclosures must run
 * first, because every method that reads the disclosures or the vendor name throws an
 * uninitialized-property exception until it has. setIndex, nextDisclosure and previousDisclosure
 * move the selection, and getSelectedDisclosure reports it to the detail screen. Labels come from
 * LanguagesHelper keys, durations are formatted through TimeFormatter, and purpose ids are
 * resolved through VendorRepository.
 */
package app.consent;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.models.DeviceStorageDisclosure;
import io.didomi.sdk.models.DeviceStorageDisclosures;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

public class DeviceStorageViewModel extends ViewModel {
    private final ConfigLoader configurationRepository;
    /**
     * Set only by setVendorDisclosures; it is null until then, and the reading methods turn that
     * null into an exception rather than returning a default.
     */
    private DeviceStorageDisclosures disclosures;
    private final LanguagesHelper languagesHelper;
    private final LogoProvider logoProvider;
    /**
     * The entry at selectedIndex, or null when that index is outside the list; it is recomputed on
     * every setIndex call.
     */
    private DeviceStorageDisclosure selectedDisclosure;
    /**
     * Starts at 0 while selectedDisclosure starts null, so the selection only means something
     * after the first setIndex call.
     */
    private int selectedIndex;
    private String vendorName;
    private final VendorRepository vendorRepository;

    public DeviceStorageViewModel(ConfigLoader configurationRepository, LanguagesHelper languagesHelper, VendorRepository vendorRepository, LogoProvider logoProvider) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        Intrinsics.checkNotNullParameter(vendorRepository, "vendorRepository");
        Intrinsics.checkNotNullParameter(logoProvider, "logoProvider");
        this.configurationRepository = configurationRepository;
        this.languagesHelper = languagesHelper;
        this.vendorRepository = vendorRepository;
        this.logoProvider = logoProvider;
    }

    // Joins the non-empty domain and the formatted positive max age into one line.
    public String getDisclosureSummary(DeviceStorageDisclosure disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        List parts = new ArrayList();
        String domain = disclosure.getDomain();
        // An empty domain is dropped just like a null one, so the result never starts with a bare
        // separator.
        if (domain != null && domain.length() > 0) {
            parts.add(domain);
        }
        Long maxAgeSeconds = disclosure.getMaxAgeSeconds();
        if (maxAgeSeconds != null) {
            // A zero or negative age counts as no age. For example, domain "example.com" with max
            // age 0 yields just "example.com", and a disclosure with neither part yields an empty
            // string.
            if (maxAgeSeconds.longValue() <= 0) {
                maxAgeSeconds = null;
            }
            if (maxAgeSeconds != null) {
                long seconds = maxAgeSeconds.longValue();
                parts.add(TimeFormatter.instance.formatDuration(this.languagesHelper, seconds));
            }
        }
        // The separator is ", " with an empty prefix and suffix, and the limit of -1 means no
        // limit, so the "..." truncation marker never appears.
        return CollectionsKt.joinToString(parts, ", ", "", "", -1, "...", null);
    }

    /**
     * Maps the raw storage type to a translation key: "cookie", "app" and "web" map to their
     * storage keys. A null type or any other value returns null, which the detail screen uses to
     * hide the type row.
     */
    public final String getTypeLabel(DeviceStorageDisclosure disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        String type = disclosure.getType();
        String key = null;
        if (type != null) {
            // The hash picks a candidate case and equals confirms it, so a different string with a
            // colliding hash falls through with key still null.
            switch (type.hashCode()) {
                case -1354757532:
                    if (type.equals("cookie")) {
                        key = "cookie_storage";
                        break;
                    }
                    break;
                case 96801:
                    if (type.equals("app")) {
                        key = "app_storage";
                        break;
                    }
                    break;
                case 117588:
                    if (type.equals("web")) {
                        key = "web_storage";
                        break;
                    }
                    break;
            }
        }
        return key == null ? null : LanguagesHelper.translate$default(this.languagesHelper, key, null, null, 6, null);
    }

    /**
     * Returns the translated "period_after_data_is_stored" sentence with
     * {humanizedStorageDuration} replaced by the formatted age. It returns null when the age is
     * missing, zero or negative.
     */
    public final String getMaxAgeText(DeviceStorageDisclosure disc) {
        Intrinsics.checkNotNullParameter(disc, "disclosure");
        Number maxAgeSeconds = disc.getMaxAgeSeconds();
        if (maxAgeSeconds != null) {
            if (maxAgeSeconds.longValue() <= 0) {
                maxAgeSeconds = null;
            }
            if (maxAgeSeconds != null) {
                long seconds = maxAgeSeconds.longValue();
                return LanguagesHelper.translate$default(this.languagesHelper, "period_after_data_is_stored", null, MapsKt.mapOf(TuplesKt.to("{humanizedStorageDuration}",
                        TimeFormatter.instance.formatDuration(this.languagesHelper, seconds))), 2, null);
            }
        }
        return null;
    }

    /**
     * Combines two id lists. Each id from getPurposes is looked up one at a time and unknown ids
     * are dropped. getDidomiPurposes is turned into a set, which removes duplicate ids, and
     * resolved in one call. The first group comes before the second, and nothing removes a purpose
     * that both lists resolve. A null list adds nothing.
     */
    protected final List<Purpose> resolvePurposes(DeviceStorageDisclosure disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        Collection didomiResults;
        List<String> purposesList = disclosure.getPurposes();
        if (purposesList != null) {
            didomiResults = new ArrayList();
            Iterator<String> id = purposesList.iterator();
            while (id.hasNext()) {
                String obj = id.next();
                Purpose purpose = this.vendorRepository.getPurposeById(obj);
                if (purpose != null) {
                    didomiResults.add(purpose);
                }
            }
        } else {
            didomiResults = CollectionsKt.emptyList();
        }
        List<String> purposesDidomiList = disclosure.getDidomiPurposes();

        Iterable obj2;
        // A null result from getPurposesById is treated the same as a null id list, so the
        // concatenation below never sees null.
        if (purposesDidomiList == null || (obj2 = this.vendorRepository.getPurposesById(CollectionsKt.toSet(purposesDidomiList))) == null) {
            obj2 = CollectionsKt.emptyList();
        }

        return CollectionsKt.plus(didomiResults, obj2);
    }

    /**
     * The detail screen hides the purposes row when this text is empty.
     */
    public String getPurposesText(DeviceStorageDisclosure disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        return DataProcessingTextFormatter.INSTANCE.joinProcessingNames(resolvePurposes(disclosure));
    }

    public final String getDomainTitle() {
        return LanguagesHelper.translate$default(this.languagesHelper, "domain", null, null, 6, null);
    }

    public final String getExpirationTitle() {
        return LanguagesHelper.translate$default(this.languagesHelper, "expiration", null, null, 6, null);
    }

    public final LogoProvider getLogoProvider() {
        return this.logoProvider;
    }

    public final String getNameTitle() {
        return LanguagesHelper.translate$default(this.languagesHelper, "name", null, null, 6, null);
    }

    public final String getNextText() {
        return LanguagesHelper.translate$default(this.languagesHelper, "next_storage", null, null, 6, null);
    }

    public final String getPreviousText() {
        return LanguagesHelper.translate$default(this.languagesHelper, "previous_storage", null, null, 6, null);
    }

    /**
     * Unlike the other labels, this one goes through translateWithDefault rather than translate.
     */
    public final String getCloseText() {
        return LanguagesHelper.translateWithDefault$default(this.languagesHelper, "close", null, null, null, 14, null);
    }

    public final String getDomain(DeviceStorageDisclosure disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        return disclosure.getDomain();
    }

    /**
     * Reads getVendorName, so it throws if setVendorDisclosures has not run.
     */
    public final String getVendorsDataStorageTitle() {
        return LanguagesHelper.translate$default(this.languagesHelper, "vendors_data_storage", null, MapsKt.mapOf(TuplesKt.to("{vendorName}", getVendorName())), 2, null);
    }

    /**
     * Returns 0 when the disclosures object carries no list, but throws when setVendorDisclosures
     * has never run.
     */
    public final int getDisclosureCount() {
        DeviceStorageDisclosures deviceStorageDisclosuresValue = this.disclosures;
        if (deviceStorageDisclosuresValue == null) {
            // This call always throws, so the null assignment after it is never reached and the
            // dereference below never sees null.
            Intrinsics.throwUninitializedPropertyAccessException("disclosures");
            deviceStorageDisclosuresValue = null;
        }
        Collection collection = deviceStorageDisclosuresValue.getDisclosuresList();
        if (collection != null) {
            return collection.size();
        }
        return 0;
    }

    public final String getDisclosureIdentifier(DeviceStorageDisclosure disclosure) {
        Intrinsics.checkNotNullParameter(disclosure, "disclosure");
        return disclosure.getIdentifier();
    }

    /**
     * Can return null when the disclosures object has no list; callers must handle that.
     */
    public final List<DeviceStorageDisclosure> getDisclosures() {
        DeviceStorageDisclosures deviceStorageDisclosuresValue = this.disclosures;
        if (deviceStorageDisclosuresValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disclosures");
            deviceStorageDisclosuresValue = null;
        }
        return deviceStorageDisclosuresValue.getDisclosuresList();
    }

    /**
     * getOrNull turns any out-of-range index into null instead of throwing. For a list of 3,
     * indexes 0 to 2 return entries, while 3 or -1 return null.
     */
    public final DeviceStorageDisclosure getDisclosure(int index) {
        DeviceStorageDisclosures deviceStorageDisclosuresValue = this.disclosures;
        if (deviceStorageDisclosuresValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disclosures");
            deviceStorageDisclosuresValue = null;
        }
        List<DeviceStorageDisclosure> list = deviceStorageDisclosuresValue.getDisclosuresList();
        return list != null ? (DeviceStorageDisclosure) CollectionsKt.getOrNull(list, index) : null;
    }

    public final int getIndex() {
        return this.selectedIndex;
    }

    public final String getStorageHeader() {
        return PrivacyPolicyHelper.format(this.configurationRepository, this.languagesHelper);
    }

    public final DeviceStorageDisclosure getSelectedDisclosure() {
        return this.selectedDisclosure;
    }

    public final String getTypeTitle() {
        return LanguagesHelper.translate$default(this.languagesHelper, "type", null, null, 6, null);
    }

    public final String getUsedForPurposesTitle() {
        return LanguagesHelper.translate$default(this.languagesHelper, "used_for_purposes", null, null, 6, null);
    }

    /**
     * Throws when the name has not been set by setVendorDisclosures.
     */
    public final String getVendorName() {
        String vendorName = this.vendorName;
        if (vendorName != null) {
            return vendorName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vendorName");
        return null;
    }

    /**
     * Must run before any method that reads the list or the vendor name. It leaves selectedIndex
     * and selectedDisclosure untouched, so an earlier selection stays until the next setIndex.
     */
    public final void setVendorDisclosures(String vendorName, DeviceStorageDisclosures disclosures) {
        Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        Intrinsics.checkNotNullParameter(disclosures, "disclosures");
        this.vendorName = vendorName;
        this.disclosures = disclosures;
    }

    /**
     * Stores the index even when it is out of range. For example, with 2 entries, index 1 followed
     * by nextDisclosure stores index 2 with a null selection.
     */
    public final void setIndex(int index) {
        this.selectedDisclosure = getDisclosure(index);
        this.selectedIndex = index;
    }

    public final boolean hasSelectedDisclosure() {
        return this.selectedDisclosure != null;
    }

    /**
     * No bounds check here; stepping past either end leaves the selection null, as setIndex shows.
     */
    public final void nextDisclosure() {
        int i = this.selectedIndex;
        setIndex(i + 1);
    }

    public final void previousDisclosure() {
        int i = this.selectedIndex;
        setIndex(i - 1);
    }

    /**
     * Builds one section of the vendor detail list: a title item, then one item for each
     * disclosure whose identifier is not blank. Each item carries its position in the full list,
     * so the position matches getDisclosure and setIndex. For identifiers "a", "" and "c", the
     * result is the title, ("a", 0) and ("c", 2). A missing or empty list yields no items, not
     * even the title.
     */
    public final List<VendorDetailItem> buildListItems(String title, boolean isFirst) {
        Intrinsics.checkNotNullParameter(title, "title");
        DeviceStorageDisclosures deviceStorageDisclosuresValueLocal = this.disclosures;

        // Guard against missing/empty disclosure lists before transforming the data.
        if (deviceStorageDisclosuresValueLocal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disclosures");
            deviceStorageDisclosuresValueLocal = null;
        }
        List<DeviceStorageDisclosure> disclosuresListLocal = deviceStorageDisclosuresValueLocal.getDisclosuresList();
        if (disclosuresListLocal == null) {
            return CollectionsKt.emptyList();
        }
        if (disclosuresListLocal.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List disclosureItems = new ArrayList();
        // The title's first flag is !isFirst, so it is false only for the first section.
        disclosureItems.add(new VendorDetailItem.DeviceStorageTitleItem(!isFirst, title));
        List<DeviceStorageDisclosure> identifiedDisclosures = new ArrayList<>();
        List<Integer> identifiedPositions = new ArrayList<>();
        // Counts every entry, including the skipped blank ones, so the stored positions index the
        // unfiltered list.
        int position = 0;
        Iterator<DeviceStorageDisclosure> deviceStorageDisclosureLocalIter = disclosuresListLocal.iterator();
        while (deviceStorageDisclosureLocalIter.hasNext()) {
            DeviceStorageDisclosure element = deviceStorageDisclosureLocalIter.next();
            String identifier = element.getIdentifier();
            if (!(identifier == null || StringsKt.isBlank(identifier))) {
                identifiedDisclosures.add(element);
                identifiedPositions.add(position);
            }
            position++;
        }
        int i = 0;
        // Sized to the filtered count; the 10 is only the fallback capacity for an iterable of
        // unknown size.
        Collection disclosureItemsCollection = new ArrayList(CollectionsKt.collectionSizeOrDefault(identifiedDisclosures, 10));
        Iterator<DeviceStorageDisclosure> deviceStorageDisclosureIter = identifiedDisclosures.iterator();
        while (deviceStorageDisclosureIter.hasNext()) {
            DeviceStorageDisclosure disclosureLoc = deviceStorageDisclosureIter.next();
            // idx is the entry's position in getDisclosures, so it stays correct when entries
            // have been skipped.
            int idx = identifiedPositions.get(i);
            i = i + 1;
            // Throws when a stored position is negative.
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            disclosureItemsCollection.add(new VendorDetailItem.DeviceStorageDisclosureItem(disclosureLoc.getIdentifier() != null ?
                    disclosureLoc.getIdentifier() : "", idx));
        }
        disclosureItems.addAll(disclosureItemsCollection);
        return disclosureItems;
    }
}
