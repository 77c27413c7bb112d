/*
 * Turns the parent view model's sorted purposes, partners and translated labels into a flat list
 * of TvPurposeListItem rows, and records agree and disagree choices in the
 * UserChoicesInfoProvider. Single-purpose and bulk setters change the purpose, vendor and
 * legitimate-interest state through inherited methods, then call notifyChanged; applyPreferences
 * writes the sets back and persists them. applyInitialState and resetSelections rebuild the
 * starting sets. purposeIndex and listOffset track a position in the list: buildItems seeds
 * listOffset, and the move methods shift both by one together.
 */
package app.consent;

import androidx.annotation.NonNull;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.purpose.common.model.PurposeCategory;
import io.didomi.sdk.view.mobile.DidomiToggle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurposesViewModel extends ConsentPreferencesViewModel {
    /**
     * A list position tied to purposeIndex. buildItems seeds it only while it is 0, so a value set
     * by moving or by setListOffset survives a rebuild unless it is 0.
     */
    private int listOffset;
    /**
     * -1 means no position yet. The first moveToNextPurpose takes it to 0 when the partner list is
     * not empty.
     */
    private int purposeIndex = -1;

    public PurposesViewModel(ApiEventsRepository apiEventsRepository, ConfigLoader configurationRepository, ConsentTokenManager consentRepository, DidomiConfigUrls contextHelper, EventsRepository eventsRepository, LanguagesHelper languagesHelper, UserChoicesInfoProvider userChoicesInfoProvider, UserStatusBuilder userStatusRepository, UiProvider uiProvider, VendorRepository vendorRepository, LogoProvider logoProvider) {
        super(apiEventsRepository, configurationRepository, consentRepository, contextHelper, eventsRepository, languagesHelper, userChoicesInfoProvider, userStatusRepository, uiProvider, vendorRepository, logoProvider);
        Intrinsics.checkNotNullParameter(apiEventsRepository, "apiEventsRepository");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(consentRepository, "consentRepository");
        Intrinsics.checkNotNullParameter(contextHelper, "contextHelper");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        Intrinsics.checkNotNullParameter(userChoicesInfoProvider, "userChoicesInfoProvider");
        Intrinsics.checkNotNullParameter(userStatusRepository, "userStatusRepository");
        Intrinsics.checkNotNullParameter(uiProvider, "uiProvider");
        Intrinsics.checkNotNullParameter(vendorRepository, "vendorRepository");
        Intrinsics.checkNotNullParameter(logoProvider, "logoProvider");
    }

    private final void resetDisagreedPurposes() {
        // Works on vendors: it empties the disabled vendor set and enables every repository
        // vendor. Each set is a fresh mutable set from toMutableSet.
        this.getUserChoicesInfoProvider().setDisabledVendors(new LinkedHashSet());
        this.getUserChoicesInfoProvider().setEnabledVendors(CollectionsKt.toMutableSet(this.getVendorsFromRepository()));
    }

    /**
     * Clears the disabled purposes first, then fills the enabled set from getAllPurposes().
     */
    private final void resetAgreedPurposes() {
        this.getUserChoicesInfoProvider().setDisabledPurposes(new LinkedHashSet());
        this.getUserChoicesInfoProvider().setEnabledPurposes(CollectionsKt.toMutableSet(this.getAllPurposes()));
    }

    private final void disagreeToAllPurposes() {
        try {
            // lets the checked exception be caught below
            if (false) {
                throw (DidomiNotReadyException) null;
            }
            // The event is published only after resetPurposesToDisabled returns. A
            // DidomiNotReadyException skips the event and is only printed.
            this.resetPurposesToDisabled();
            this.publishEvent(new PreferencesClickDisagreeToAllPurposesEvent());
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirror of resetDisagreedPurposes: every repository vendor goes into the disabled set, and
     * the enabled set is emptied.
     */
    private final void applyDisagreeToggles() {
        this.getUserChoicesInfoProvider().setDisabledVendors(CollectionsKt.toMutableSet(this.getVendorsFromRepository()));
        this.getUserChoicesInfoProvider().setEnabledVendors(new LinkedHashSet());
    }

    /**
     * Mirror of resetAgreedPurposes: every purpose is marked disabled, and the enabled purpose set
     * is emptied.
     */
    private final void applyAgreeToggles() {
        this.getUserChoicesInfoProvider().setDisabledPurposes(CollectionsKt.toMutableSet(this.getAllPurposes()));
        this.getUserChoicesInfoProvider().setEnabledPurposes(new LinkedHashSet());
    }

    private final void agreeToAllPurposes2() {
        try {
            // lets the checked exception be caught below
            if (false) {
                throw (DidomiNotReadyException) null;
            }
            // Same pattern as disagreeToAllPurposes: the inherited agreeToAllPurposes runs first,
            // then the event is published. A not-ready exception is printed and the event is
            // skipped.
            this.agreeToAllPurposes();
            this.publishEvent(new PreferencesClickAgreeToAllPurposesEvent());
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }

    }

    @Override
    public List<Purpose> updateSelectedPurposes(@NonNull Set<Purpose> newPurposes) {
        Intrinsics.checkNotNullParameter(newPurposes, "newPurposes");
        this.setPurposes(CollectionsKt.toMutableSet(newPurposes));
        return this.getSortedPurposes();
    }

    @NonNull
    public final String getBulkActionOnLabel() {
        // Passes the configured bulk action text and the fallback key bulk_action_on_purposes to
        // getCustomTranslationOrDefault.
        return LanguagesHelper.getCustomTranslationOrDefault$default(this.getLanguagesHelper(), this.getConfigurationRepository().getAppConfig().getPreferences().getContent().getBulkActionText(), "bulk_action_on_purposes", (TextCase)null, 4, (Object)null);
    }

    public final boolean moveToNextPurpose() {
        boolean moved = true;
        // Bounded by the sorted partners list. With 3 partners and purposeIndex 1, it moves to 2
        // and returns true. At 2, it returns false and leaves both counters unchanged. listOffset
        // moves with the index, so the two stay the same distance apart.
        if (this.purposeIndex >= this.getSortedPartners().size() - 1) {
            moved = false;
        } else {
            ++this.listOffset;
            ++this.purposeIndex;
        }

        return moved;
    }

    public final boolean moveToPreviousPurpose() {
        boolean moved = false;
        int index = this.purposeIndex;
        // Steps back only while purposeIndex is above 0, so it stops at 0 and never returns to -1.
        // listOffset drops by one in step.
        if (index > 0) {
            moved = true;
            --index;
            this.purposeIndex = index;
            --this.listOffset;
        }

        return moved;
    }

    public final void setPurposeConsent(@NonNull Purpose purpose, boolean enabled) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // Routes to the inherited agree or disagree method for one purpose. Unlike
        // setSelectedPurposeConsent, it posts no toggle state.
        if (enabled) {
            this.agreeToPurpose(purpose);
        } else {
            this.disagreeToPurpose(purpose);
        }

        this.notifyChanged();
    }

    @Override
    public void applyPreferences() {
        // Pushes all purposes and legitimate-interest purposes into the choices provider before
        // the vendor steps. persistChoices runs last, once every set is filled.
        this.getUserChoicesInfoProvider().setAllPurposes(this.getAllPurposes());
        this.getUserChoicesInfoProvider().setAllLegIntPurposes(this.getLegIntPurposes());
        this.addVendorsToConsent();
        this.enableLegIntVendors();
        this.persistChoices();
    }

    /**
     * notifyChanged runs even when the bulk call hit DidomiNotReadyException, since that exception
     * is caught inside.
     */
    public final void setAllPurposesConsent(boolean enabled) {
        if (enabled) {
            this.agreeToAllPurposes2();
        } else {
            this.disagreeToAllPurposes();
        }

        this.notifyChanged();
    }

    public final void setSelectedPurposeConsent(boolean enabled) {
        Purpose purpose = (Purpose)this.getSelectedPurposeData().getValue();
        // With no selected purpose, it returns before notifyChanged. Otherwise the consent change
        // and the posted toggle state match: true gives ENABLED, false gives DISABLED.
        if (purpose == null) {
            return;
        }

        if (enabled) {
            this.enableConsent(purpose);
            this.setPurposeConsentState(DidomiToggle.State.ENABLED);
        } else {
            this.disagreeConsent(purpose);
            this.setPurposeConsentState(DidomiToggle.State.DISABLED);
        }

        this.notifyChanged();
    }

    public final void setSelectedLegitimateInterest(boolean enabled) {
        Purpose purpose = (Purpose)this.getSelectedPurposeData().getValue();
        if (purpose == null) {
            return;
        }

        // As above, nothing happens without a selected purpose. Here true calls disagreeToLegInt
        // and posts DISABLED, and false calls enableLegInt and posts ENABLED.
        if (enabled) {
            this.disagreeToLegInt(purpose);
            this.postLegIntConsentState(DidomiToggle.State.DISABLED);
        } else {
            this.enableLegInt(purpose);
            this.postLegIntConsentState(DidomiToggle.State.ENABLED);
        }

        this.notifyChanged();
    }

    protected void resetSelections() {
        // Vendor and purpose sets are first set to all-disabled, and only then do
        // resetToVendorDefaults and enableLegIntForAll run on that cleared state.
        this.applyDisagreeToggles();
        this.applyAgreeToggles();
        this.resetToVendorDefaults();
        this.enableLegIntForAll();
    }

    @NonNull
    public final List<DetailItem> buildSelectedPurposeDetails() {
        List items = (List)(new ArrayList());
        // The spacer is always the first item, so the result is never empty. The title text and
        // legal action items follow only when a purpose is selected and its name is non-null.
        items.add(new DetailItem.SpacerItem(0, 1, (DefaultConstructorMarker)null));
        Purpose purpose = (Purpose)this.getSelectedPurposeData().getValue();
        if (purpose != null) {
            Intrinsics.checkNotNullExpressionValue(purpose, "it");
                String name = this.getPurposeName(purpose);
                if (name != null) {
                    items.add(new DetailItem.TextItem(name, this.getPurposeLegalDescription(), 0, 4, (DefaultConstructorMarker)null));
                    items.add(new DetailItem.ActionItem(this.getLegalDescription(), 0, 2, (DefaultConstructorMarker)null));
                }

        }

        return CollectionsKt.toList((Iterable)items);
    }

    protected void applyInitialState() {
        // Vendors and disabled purposes are reset first. Then the config's isDefaultEnabled flag
        // picks the start: true enables legitimate-interest vendors and every purpose, while false
        // enables legitimate interest for all and marks every purpose disabled.
        this.resetDisagreedPurposes();
        this.resetDisabledPurposes();
        if (this.getConfigurationRepository().getAppConfig().getPreferences().isDefaultEnabled()) {
            this.enableLegIntVendors();
            this.resetAgreedPurposes();
        } else {
            this.enableLegIntForAll();
            this.applyAgreeToggles();
        }

    }

    @NonNull
    public final String getViewAllPurposesLabel() {
        return this.getLanguagesHelper().getCustomTranslationWithDefault(this.getConfigurationRepository().getAppConfig().getPreferences().getContent().getViewAllPurposesText(), "view_all_purposes", TextCase.UPPER_CASE);
    }

    @NonNull
    public final TvPurposeListItem.Bulk createBulkActionItem() {
        // The bulk row shows the purposes_on label when areAllPurposesEnabled is true, and
        // purposes_off otherwise. Its title is the bulk action label.
        boolean enabled = this.areAllPurposesEnabled();
        String label = enabled ? this.getPurposesOnLabel() : this.getPurposesOffLabel();
        return new TvPurposeListItem.Bulk(this.getBulkActionOnLabel(), label, enabled, 0, 8, (DefaultConstructorMarker)null);
    }

    @NonNull
    public final List<TvPurposeListItem.Purpose> buildPurposeItems() {
        // One row per purpose, in getSortedPurposes order, each built by buildPurposeItem; an
        // empty purpose list gives an empty result.
        Iterable purposes = (Iterable)this.getSortedPurposes();
        Collection purposeItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(purposes, 10)));
        Iterator iterator = purposes.iterator();

        while(iterator.hasNext()) {
            Purpose purpose = (Purpose)iterator.next();
            purposeItems.add(this.buildPurposeItem(purpose));
        }

        return (List)purposeItems;
    }

    @NonNull
    public final List<TvPurposeListItem> buildItems() {
        // Rows always start with Header and Title and end with Footer. The purposes section
        // heading is always added, even with no purposes, while Description, the bulk section and
        // the partner block appear only when their data exists.
        List items = (List)(new ArrayList());
        items.add(new TvPurposeListItem.Header(0, 1, (DefaultConstructorMarker)null));
        items.add(new TvPurposeListItem.Title(this.getViewAllPurposesLabel(), 0, 2, (DefaultConstructorMarker)null));
        // The preferences message goes through htmlToSpanned and then to a plain string; a blank
        // result adds no Description row.
        String description = HtmlText.htmlToSpanned(this.getPreferencesMessage()).toString();
        if (!kotlin.text.StringsKt.isBlank(description)) {
            items.add(new TvPurposeListItem.Description(description, 0, 2, (DefaultConstructorMarker)null));
        }

        List<TvPurposeListItem.Purpose> purposeItems = this.buildPurposeItems();
        int offset;
        // offset is the index the list position starts at. With non-essential purposes it is the
        // bulk row, since items.size() is read before that row is added. Without Description and
        // without non-essential purposes, the rows are Header 0, Title 1, purposes Section 2 and
        // first purpose 3, so offset = 2 + 1 = 3. With no purposes at all, offset is 0.
        if (this.isNonEssentialPurposesPresent()) {
            items.add(new TvPurposeListItem.Section(this.getBulkActionSectionTitle(), 0, 2, (DefaultConstructorMarker)null));
            offset = items.size();
            items.add(this.createBulkActionItem());
        } else if (!purposeItems.isEmpty()) {
            offset = items.size() + 1;
        } else {
            offset = 0;
        }

        items.add(new TvPurposeListItem.Section(this.getPurposesSectionTitle(), 0, 2, (DefaultConstructorMarker)null));
        items.addAll((Collection)purposeItems);
        // Partner rows follow a header row and a section row. Each AdditionalDataProcessingItem
        // carries its zero-based position among the sorted partners and the DataProcessing itself.
        if (this.hasPartners()) {
            items.add(new TvPurposeListItem.AdditionalDataProcessingHeader(this.getAdditionalDataProcessingListLabel(), 0, 2, (DefaultConstructorMarker)null));
            items.add(new TvPurposeListItem.Section(this.getAdditionalDataProcessingLabel(), 0, 2, (DefaultConstructorMarker)null));
            Iterable partners = (Iterable)this.getSortedPartners();
            Collection partnerItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(partners, 10)));
            int index = 0;
            Iterator iterator = partners.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                int position = index++;
                // If the counter wraps past Integer.MAX_VALUE, throwIndexOverflow fails instead of
                // handing out a negative position.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                DataProcessing dataProcessing = (DataProcessing)element;
                partnerItems.add(new TvPurposeListItem.AdditionalDataProcessingItem(dataProcessing.getName(), position, dataProcessing, 0, 8, (DefaultConstructorMarker)null));
            }

            items.addAll(partnerItems);
        }

        items.add(new TvPurposeListItem.Footer(0, 1, (DefaultConstructorMarker)null));
        // listOffset is seeded only while it is 0, so a value already moved or set by
        // setListOffset survives a rebuild.
        if (this.listOffset == 0) {
            if (offset < 0) {
                return items;
            }

            this.listOffset = offset;
        }

        return items;
    }

    @NonNull
    public final TvPurposeListItem.Purpose buildPurposeItem(@NonNull Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        boolean enabled = this.isPurposeEnabled(purpose);
        // Essential purposes always get the essential label, whatever their enabled state. Other
        // purposes show consent_on or consent_off, and the row still stores the enabled flag.
        String label = purpose.isEssential() ? this.getEssentialPurposeLabel() : (enabled ? this.getConsentOnLabel() : this.getConsentOffLabel());
        return new TvPurposeListItem.Purpose(purpose, this.getPurposeName(purpose), label, enabled, 0, 16, (DefaultConstructorMarker)null);
    }

    public final boolean isPurposeEnabled(@NonNull Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        boolean enabled;
        // True when the purpose id is in the enabled set or consent does not apply to it. A
        // purpose that needs consent and is not in the enabled set gives false, whether or not it
        // is in the disabled set.
        if (!PurposeUtilsKt.containsPurposeId(this.getEnabledPurposes(), purpose) && this.isConsentApplicable(purpose)) {
            if (!PurposeUtilsKt.containsPurposeId(this.getDisabledPurposes(), purpose)) {
                this.isConsentApplicable(purpose);
            }
            enabled = false;
        } else {
            enabled = true;
        }

        return enabled;
    }

    @NonNull
    public final String getSettingsLabel() {
        // These label getters translate their key anew on every call; nothing is cached.
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "settings", TextCase.UPPER_CASE, null, 4, (Object)null);
    }

    @NonNull
    public final String getPurposesSectionTitle() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "section_title_on_purposes", TextCase.UPPER_CASE, null, 4, (Object)null);
    }

    @NonNull
    public final String getBulkActionSectionTitle() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "bulk_action_section_title", TextCase.UPPER_CASE, null, 4, (Object)null);
    }

    public final void onViewPurposesClicked() {
        this.publishEvent(new PreferencesClickViewPurposesEvent());
    }

    public final void setPurposeIndex(int index) {
        // No range check: keeping purposeIndex and listOffset consistent with each other and with
        // the built list is up to the caller.
        this.purposeIndex = index;
    }

    public final void setListOffset(int offset) {
        this.listOffset = offset;
    }

    @Override
    @NonNull
    public String getEssentialPurposeLabel() {
        return LanguagesHelper.translateForLanguage$default(this.getLanguagesHelper(), "essential_purpose_label", (TextCase)null, null, null, 14, (Object)null);
    }

    @NonNull
    public final String getAdditionalDataProcessingListLabel() {
        return LanguagesHelper.translateForLanguage$default(this.getLanguagesHelper(), "list_of_additional_data_processing_on_purposes", (TextCase)null, null, null, 14, (Object)null);
    }

    @NonNull
    public final String getAdditionalDataProcessingLabel() {
        return LanguagesHelper.translateForLanguage$default(this.getLanguagesHelper(), "additional_data_processing", TextCase.UPPER_CASE, null, null, 12, (Object)null);
    }

    public final int getPurposeIndex() {
        return this.purposeIndex;
    }

    public final int getListOffset() {
        return this.listOffset;
    }

    @NonNull
    public final String getConsentOffLabel() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "consent_off", (TextCase)null, null, 6, (Object)null);
    }

    @NonNull
    public final String getConsentOnLabel() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "consent_on", (TextCase)null, null, 6, (Object)null);
    }

    @NonNull
    public final String getObjectToLegitimateInterestLabel() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "object_to_legitimate_interest", (TextCase)null, null, 6, (Object)null);
    }

    @NonNull
    public final String getLegitimateInterestOffLabel() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "object_to_legitimate_interest_status_off", (TextCase)null, null, 6, (Object)null);
    }

    @NonNull
    public final String getLegitimateInterestOnLabel() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "object_to_legitimate_interest_status_on", (TextCase)null, null, 6, (Object)null);
    }

    @NonNull
    public final String getPurposeLegalDescription() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "purpose_legal_description", TextCase.UPPER_CASE, null, 4, (Object)null);
    }

    @NonNull
    public final String getPurposesOffLabel() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "purposes_off", (TextCase)null, null, 6, (Object)null);
    }

    @NonNull
    public final String getPurposesOnLabel() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "purposes_on", (TextCase)null, null, 6, (Object)null);
    }

    @NonNull
    public final String getReadMoreLabel() {
        return LanguagesHelper.translate$default(this.getLanguagesHelper(), "read_more", (TextCase)null, null, 6, (Object)null);
    }

    @Override
    protected void onPurposesAndCategoriesReady(@NonNull List<Purpose> purposes, @NonNull List<PurposeCategory> categories) {
        Intrinsics.checkNotNullParameter(purposes, "purposes");
        Intrinsics.checkNotNullParameter(categories, "categories");
        // Sorts the given list in place with a comparator built from the categories, so the
        // caller's list object is reordered rather than copied.
        Collections.sort(purposes, new PurposeCategoryComparator(categories));
    }
}
