// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk;

import android.os.Parcel;

import io.didomi.sdk.models.BaseDataProcessing;
import io.didomi.sdk.purpose.common.model.PurposeCategory;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A purpose the user can agree to. Whether it is collected by consent, by legitimate interest, or
 * is essential is set by whoever builds the list of purposes from the vendors that use it.
 */
public final class Purpose extends BaseDataProcessing {
    public static final Creator<Purpose> CREATOR = new Creator<Purpose>() {
        @Override
        public Purpose createFromParcel(Parcel in) {
            return new Purpose(in);
        }

        @Override
        public Purpose[] newArray(int size) {
            return new Purpose[size];
        }
    };

    private boolean consent;
    private boolean legitimateInterest;
    private boolean essential;
    private final boolean isSpecialFeature;
    private PurposeCategory category;

    public Purpose(String id, String iabId, String name, String description, String descriptionLegal,
            boolean consent, boolean legitimateInterest, boolean essential, boolean isSpecialFeature) {
        super(id, iabId, name, description, descriptionLegal);
        this.consent = consent;
        this.legitimateInterest = legitimateInterest;
        this.essential = essential;
        this.isSpecialFeature = isSpecialFeature;
    }

    /** Default-arguments form: bits 5, 6, 7 and 8 of mask set consent, legitimateInterest, essential and isSpecialFeature to false. */
    public Purpose(String id, String iabId, String name, String description, String descriptionLegal,
            boolean consent, boolean legitimateInterest, boolean essential, boolean isSpecialFeature,
            int mask, DefaultConstructorMarker marker) {
        this(id, iabId, name, description, descriptionLegal, (mask & 32) == 0 && consent,
                (mask & 64) == 0 && legitimateInterest, (mask & 128) == 0 && essential, (mask & 256) == 0 && isSpecialFeature);
    }

    private Purpose(Parcel in) {
        super(in);
        consent = in.readInt() != 0;
        legitimateInterest = in.readInt() != 0;
        essential = in.readInt() != 0;
        isSpecialFeature = in.readInt() != 0;
        category = in.readParcelable(PurposeCategory.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(consent ? 1 : 0);
        dest.writeInt(legitimateInterest ? 1 : 0);
        dest.writeInt(essential ? 1 : 0);
        dest.writeInt(isSpecialFeature ? 1 : 0);
        dest.writeParcelable(category, flags);
    }

    public boolean isConsent() {
        return consent;
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    public boolean isLegitimateInterest() {
        return legitimateInterest;
    }

    public void setLegitimateInterest(boolean legitimateInterest) {
        this.legitimateInterest = legitimateInterest;
    }

    public boolean isEssential() {
        return essential;
    }

    public void setEssential(boolean essential) {
        this.essential = essential;
    }

    public boolean isSpecialFeature() {
        return isSpecialFeature;
    }

    public boolean isConsentNotEssential() {
        return consent && !essential;
    }

    public boolean isLegitimateInterestNotEssential() {
        return legitimateInterest && !essential;
    }

    public boolean isLegitimateInterestOnly() {
        return legitimateInterest && !consent;
    }

    public PurposeCategory getCategory() {
        return category;
    }

    public void setCategory(PurposeCategory category) {
        this.category = category;
    }
}
