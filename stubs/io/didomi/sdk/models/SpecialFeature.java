// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

import android.os.Parcel;

/** An IAB special feature: needs the user's opt-in. */
public final class SpecialFeature extends BaseDataProcessing {
    public static final Creator<SpecialFeature> CREATOR = new Creator<SpecialFeature>() {
        @Override
        public SpecialFeature createFromParcel(Parcel in) {
            return new SpecialFeature(in);
        }

        @Override
        public SpecialFeature[] newArray(int size) {
            return new SpecialFeature[size];
        }
    };

    public SpecialFeature(String id, String iabId, String name, String description, String descriptionLegal) {
        super(id, iabId, name, description, descriptionLegal);
    }

    private SpecialFeature(Parcel in) {
        super(in);
    }
}
