/*
 * A Gson-deserialized SDK configuration whose raw fields may be null when the JSON omits a key.
 * Public getters never expose those raw fields. Each goes through its own Kotlin lazy, which maps
 * the data once on first access and substitutes an empty list or a default Languages object for
 * null. The two translation maps are separate mutable maps that start empty and are returned by
 * reference, so callers can fill them. equals, hashCode and toString consider only the five raw
 * fields.
 */
package app.consent;

import com.google.gson.annotations.SerializedName;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.SpecialFeature;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SdkConfigurationTcfV2 implements SdkConfiguration {
    /**
     * Returned by getDefaultCountries, not by getFallbackCodes. It is created empty in the
     * constructor and is never filled here.
     */
    private Map<String, String> extraTranslations;
    @SerializedName("gdprCountryCodes")
    private final List<String> gdprCountryCodes;
    /**
     * The lazy backing getSupportedLanguages. It wraps the gdprCountryCodes field, not languages.
     */
    private final Lazy gdprCountryCodesLazy;
    @SerializedName("languages")
    private final SdkConfiguration.Languages languages;
    private final Lazy languagesLazy;
    @SerializedName("purposes")
    private final List<InternalPurpose> purposes;
    private final Lazy purposesLazy;
    private final Lazy specialFeaturesLazy;
    @SerializedName("specialFeatures")
    private final List<InternalPurpose> specialFeatures;
    /**
     * Returned by getFallbackCodes. Callers mutate this same map, since no copy is made.
     */
    private Map<String, String> translations;
    @SerializedName("vendors")
    private final List<ConfigVendor> vendors;
    private final Lazy vendorsLazy;

    public SdkConfigurationTcfV2(List<InternalPurpose> purposes, List<ConfigVendor> vendors, List<InternalPurpose> specialFeatures, SdkConfiguration.Languages languages, List<String> gdprCountryCodes) {
        this.purposes = purposes;
        this.vendors = vendors;
        this.specialFeatures = specialFeatures;
        this.languages = languages;
        this.gdprCountryCodes = gdprCountryCodes;
        this.extraTranslations = new LinkedHashMap();
        this.translations = new LinkedHashMap();
        // The lazies are created now but read the raw fields only on first getValue. Gson runs the
        // no-arg constructor and then assigns the annotated fields, so a getter called after
        // deserialization sees the parsed values. A getter called before would freeze the empty
        // defaults for good.
        this.purposesLazy = LazyKt.lazy(new PurposesInitializer());
        this.vendorsLazy = LazyKt.lazy(new VendorsInitializer());
        this.specialFeaturesLazy = LazyKt.lazy(new SpecialFeaturesInitializer());
        this.languagesLazy = LazyKt.lazy(new LanguagesInitializer());
        this.gdprCountryCodesLazy = LazyKt.lazy(new GdprCountryCodesInitializer());
    }

    /**
     * Kotlin's default-argument constructor: bits 1, 2, 4, 8 and 16 of i mark purposes, vendors,
     * specialFeatures, languages and gdprCountryCodes as omitted, and each omitted one becomes
     * null. For example, 31 is binary 11111, so all five become null.
     */
    public SdkConfigurationTcfV2(List purposes, List vendors, List specialFeatures, SdkConfiguration.Languages languages, List gdprCountryCodes, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : purposes, (i & 2) != 0 ? null : vendors, (i & 4) != 0 ? null : specialFeatures, (i & 8) != 0 ? null : languages, (i & 16) != 0 ? null : gdprCountryCodes);
    }

    /**
     * These synthetic accessors let the inner initializer classes read the private raw fields at
     * the moment they run.
     */
    public static final List access$getGdprCountryCodes$p(SdkConfigurationTcfV2 sdkConfigurationTcfV2) {
        return sdkConfigurationTcfV2.gdprCountryCodes;
    }

    public static final SdkConfiguration.Languages access$getLanguages$p(SdkConfigurationTcfV2 sdkConfigurationTcfV2) {
        return sdkConfigurationTcfV2.languages;
    }

    public static final List access$getPurposes$p(SdkConfigurationTcfV2 sdkConfigurationTcfV2) {
        return sdkConfigurationTcfV2.purposes;
    }

    public static final List access$getSpecialFeatures$p(SdkConfigurationTcfV2 sdkConfigurationTcfV2) {
        return sdkConfigurationTcfV2.specialFeatures;
    }

    public static final List access$getVendors$p(SdkConfigurationTcfV2 sdkConfigurationTcfV2) {
        return sdkConfigurationTcfV2.vendors;
    }

    @Override // app.consent.SdkConfiguration
    public Map<String, String> getFallbackCodes() {
        return this.translations;
    }

    @Override // app.consent.SdkConfiguration
    public Map<String, String> getDefaultCountries() {
        return this.extraTranslations;
    }

    /**
     * Kotlin's default lazy mode is synchronized, so each initializer runs at most once per
     * instance even with concurrent first calls.
     */
    final class PurposesInitializer extends Lambda<List<? extends Purpose>> implements Function0<List<? extends Purpose>> {
        PurposesInitializer() {
            super(0);
        }

        @Override
        public final List<Purpose> invoke() {
            List mapped;
            List source = SdkConfigurationTcfV2.access$getPurposes$p(SdkConfigurationTcfV2.this);
            // Both a null source list and a null result from the mapper give an empty list, so
            // getPurposes never returns null.
            return (source == null || (mapped = ConsentMappersKt.toPurposes(source)) == null) ? CollectionsKt.emptyList() : mapped;
        }
    }

    final class VendorsInitializer extends Lambda<List<? extends Vendor>> implements Function0<List<? extends Vendor>> {
        VendorsInitializer() {
            super(0);
        }

        @Override
        public final List<Vendor> invoke() {
            List mapped;
            List source = SdkConfigurationTcfV2.access$getVendors$p(SdkConfigurationTcfV2.this);
            // As with purposes, a missing vendors key or a null mapping both yield an empty list.
            return (source == null || (mapped = VendorMapper.toVendors(source)) == null) ? CollectionsKt.emptyList() : mapped;
        }
    }

    final class SpecialFeaturesInitializer extends Lambda<List<? extends SpecialFeature>> implements Function0<List<? extends SpecialFeature>> {
        SpecialFeaturesInitializer() {
            super(0);
        }

        @Override
        public final List<SpecialFeature> invoke() {
            List mapped;
            List source = SdkConfigurationTcfV2.access$getSpecialFeatures$p(SdkConfigurationTcfV2.this);
            return (source == null || (mapped = ConsentMappersKt.toSpecialFeatures(source)) == null) ? CollectionsKt.emptyList() : mapped;
        }
    }

    final class LanguagesInitializer extends Lambda<SdkConfiguration.Languages> implements Function0<SdkConfiguration.Languages> {
        LanguagesInitializer() {
            super(0);
        }

        @Override
        public final SdkConfiguration.Languages invoke() {
            SdkConfiguration.Languages configured = SdkConfigurationTcfV2.access$getLanguages$p(SdkConfigurationTcfV2.this);
            // The mask 15 marks all four Languages arguments as defaulted, so Kotlin fills in that
            // class's own defaults.
            return configured == null ? new SdkConfiguration.Languages(null, null, null, null, 15, null) : configured;
        }
    }

    final class GdprCountryCodesInitializer extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
        GdprCountryCodesInitializer() {
            super(0);
        }

        @Override
        public final List<String> invoke() {
            List list = SdkConfigurationTcfV2.access$getGdprCountryCodes$p(SdkConfigurationTcfV2.this);
            // No mapping happens here. The parsed list is returned as is, or an empty list when
            // the key was absent.
            return list == null ? CollectionsKt.emptyList() : list;
        }
    }

    @Override // app.consent.SdkConfiguration
    public List<Purpose> getPurposes() {
        // The first call triggers the mapping in PurposesInitializer. Later calls return the same
        // cached list.
        return (List) this.purposesLazy.getValue();
    }

    @Override // app.consent.SdkConfiguration
    public List<Vendor> getVendors() {
        return (List) this.vendorsLazy.getValue();
    }

    @Override // app.consent.SdkConfiguration
    public List<SpecialFeature> getSpecialFeatures() {
        return (List) this.specialFeaturesLazy.getValue();
    }

    @Override // app.consent.SdkConfiguration
    public SdkConfiguration.Languages getLanguages() {
        return (SdkConfiguration.Languages) this.languagesLazy.getValue();
    }

    @Override // app.consent.SdkConfiguration
    public List<String> getSupportedLanguages() {
        // Backed by the "gdprCountryCodes" JSON key. With no such key it returns an empty list.
        return (List) this.gdprCountryCodesLazy.getValue();
    }

    public SdkConfigurationTcfV2() {
        // Passing mask 31 marks every argument as defaulted. Gson calls this constructor, which is
        // how the lazies exist on deserialized instances.
        this(null, null, null, null, null, 31, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkConfigurationTcfV2)) {
            return false;
        }
        SdkConfigurationTcfV2 sdkConfigurationTcfV2 = (SdkConfigurationTcfV2) obj;
        // Lazy values and the two translation maps are left out, so instances that differ only in
        // filled translations still compare equal.
        return Intrinsics.areEqual(this.purposes, sdkConfigurationTcfV2.purposes) && Intrinsics.areEqual(this.vendors, sdkConfigurationTcfV2.vendors) && Intrinsics.areEqual(this.specialFeatures, sdkConfigurationTcfV2.specialFeatures) && Intrinsics.areEqual(this.languages, sdkConfigurationTcfV2.languages) && Intrinsics.areEqual(this.gdprCountryCodes, sdkConfigurationTcfV2.gdprCountryCodes);
    }

    /**
     * This follows the usual 31-multiplier scheme over the same five fields that equals uses. A
     * null field contributes 0, so an instance with all fields null hashes to 0.
     */
    public int hashCode() {
        List<InternalPurpose> purposes = this.purposes;
        int gdprCountryCodesHash = 0;
        int purposesHash = (purposes == null ? 0 : purposes.hashCode()) * 31;
        List<ConfigVendor> vendors = this.vendors;
        int vendorsHash = (purposesHash + (vendors == null ? 0 : vendors.hashCode())) * 31;
        List<InternalPurpose> specialFeatures = this.specialFeatures;
        int specialFeaturesHash = (vendorsHash + (specialFeatures == null ? 0 : specialFeatures.hashCode())) * 31;
        SdkConfiguration.Languages languages = this.languages;
        int languagesHash = (specialFeaturesHash + (languages == null ? 0 : languages.hashCode())) * 31;
        List<String> gdprCountryCodes = this.gdprCountryCodes;
        if (gdprCountryCodes != null) {
            gdprCountryCodesHash = gdprCountryCodes.hashCode();
        }
        return languagesHash + gdprCountryCodesHash;
    }

    public String toString() {
        return "SDKConfigurationTCFV2(internalPurposes=" + this.purposes + ", internalVendors=" + this.vendors + ", internalSpecialFeatures=" + this.specialFeatures + ", internalLanguages=" + this.languages + ", internalGdprCountryCodes=" + this.gdprCountryCodes + ')';
    }
}
