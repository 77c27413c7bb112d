/*
 * Read side of the SDK configuration: vendors, special features, purposes, supported languages,
 * language fallback and default-country maps, and a Languages block. Languages is a value holder
 * whose fields carry Gson names. Its fields default to empty collections and "en", and it compares
 * by value over all four fields.
 */
package app.consent;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.SpecialFeature;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SdkConfiguration {
    List<Vendor> getVendors();

    List<SpecialFeature> getSpecialFeatures();

    List<Purpose> getPurposes();

    List<String> getSupportedLanguages();

    Map<String, String> getFallbackCodes();

    Map<String, String> getDefaultCountries();

    Languages getLanguages();

    /**
     * Four fields with Gson serialized names; defaultLanguage uses the JSON key "default".
     */
    class Languages {
        @com.google.gson.annotations.SerializedName("available")
        private Set<String> available;

        @com.google.gson.annotations.SerializedName("default")
        private String defaultLanguage;

        @com.google.gson.annotations.SerializedName("defaultCountries")
        private Map<String, String> defaultCountries;

        @com.google.gson.annotations.SerializedName("fallbackCodes")
        private Map<String, String> fallbackCodes;

        /**
         * Each argument goes through kotlin.jvm.internal.Intrinsics.checkNotNullParameter with its own name before assignment.
         */
        public Languages(Set<String> available, String defaultLanguage, Map<String, String> defaultCountries, Map<String, String> fallbackCodes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(available, "available");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultLanguage, "defaultLanguage");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultCountries, "defaultCountries");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fallbackCodes, "fallbackCodes");
            this.available = available;
            this.defaultLanguage = defaultLanguage;
            this.defaultCountries = defaultCountries;
            this.fallbackCodes = fallbackCodes;
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public Languages(Set available, String defaultLanguage, Map defaultCountries, Map fallbackCodes, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Bits 1, 2, 4 and 8 stand for available, defaultLanguage, defaultCountries and
            // fallbackCodes. For example, mask 2 keeps the other three arguments and sets
            // defaultLanguage to "en", while mask 0 passes all four through unchanged. The marker
            // is never read.
            this((mask & 1) != 0 ? kotlin.collections.SetsKt.emptySet() : available, (mask & 2) != 0 ? "en" : defaultLanguage, (mask & 4) != 0 ? kotlin.collections.MapsKt.emptyMap() : defaultCountries, (mask & 8) != 0 ? kotlin.collections.MapsKt.emptyMap() : fallbackCodes);
        }

        public Languages() {
            // Mask 15 is 1+2+4+8, so every field takes its default: an empty set, "en" and two
            // empty maps. The null arguments are never used.
            this(null, null, null, null, 15, null);
        }

        public Set<String> getAvailable() {
            return available;
        }

        public Map<String, String> getDefaultCountries() {
            return defaultCountries;
        }

        public String getDefaultLanguage() {
            return defaultLanguage;
        }

        public Map<String, String> getFallbackCodes() {
            return fallbackCodes;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Languages)) {
                return false;
            }
            Languages otherLanguages = (Languages)other;
            // areEqual treats two nulls as equal and otherwise calls equals, so the set and maps
            // compare by content.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(getAvailable(), otherLanguages.getAvailable())) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(getDefaultLanguage(), otherLanguages.getDefaultLanguage())) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(getDefaultCountries(), otherLanguages.getDefaultCountries())) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(getFallbackCodes(), otherLanguages.getFallbackCodes())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same four values as equals, combined with the usual 31 multiplier, so equal
            // objects hash alike.
            return ((getAvailable().hashCode() * 31 + getDefaultLanguage().hashCode()) * 31 + getDefaultCountries().hashCode()) * 31 + getFallbackCodes().hashCode();
        }

        @Override
        public String toString() {
            return "Languages(available=" + getAvailable() + ", defaultLanguage=" + getDefaultLanguage() + ", defaultCountries=" + getDefaultCountries() + ", fallbackCodes=" + getFallbackCodes() + ")";
        }
    }
}
