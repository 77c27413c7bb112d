/*
 * Gson data holder for one language's IAB texts, split into four string-keyed maps: purposes,
 * special purposes, features and stacks. The getters return the stored maps as they are.
 */
package app.consent;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The IAB purpose, feature and stack texts of one language: built from the vendor list for
 * English, read from didomi_iab_purposes_v2_<lang>.json otherwise.
 */
public class PurposeTranslations {
    /**
     * The serialized names must match the JSON keys, so renaming a field does not break parsing.
     * Gson leaves a group that is absent from the JSON as null, so callers should expect a null
     * map.
     */
    @SerializedName("specialPurposes")
    private Map<String, InternalPurpose> specialPurposes;
    @SerializedName("features")
    private Map<String, InternalPurpose> features;
    @SerializedName("stacks")
    private Map<String, InternalPurpose> stacks;
    @SerializedName("purposes")
    private Map<String, InternalPurpose> purposes;

    public PurposeTranslations(Map<String, InternalPurpose> specialPurposes, Map<String, InternalPurpose> features,
            Map<String, InternalPurpose> stacks, Map<String, InternalPurpose> purposes) {
        this.specialPurposes = specialPurposes;
        this.features = features;
        this.stacks = stacks;
        this.purposes = purposes;
    }

    public Map<String, InternalPurpose> getSpecialPurposes() {
        return specialPurposes;
    }

    public Map<String, InternalPurpose> getFeatures() {
        return features;
    }

    public Map<String, InternalPurpose> getStacks() {
        return stacks;
    }

    public Map<String, InternalPurpose> getPurposes() {
        return purposes;
    }
}
