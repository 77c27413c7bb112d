// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

import android.os.Parcel;

/** An IAB special purpose: processing vendors may do without consent. */
public final class SpecialPurpose extends BaseDataProcessing {
    public static final Creator<SpecialPurpose> CREATOR = new Creator<SpecialPurpose>() {
        @Override
        public SpecialPurpose createFromParcel(Parcel in) {
            return new SpecialPurpose(in);
        }

        @Override
        public SpecialPurpose[] newArray(int size) {
            return new SpecialPurpose[size];
        }
    };

    public SpecialPurpose(String id, String iabId, String name, String description, String descriptionLegal) {
        super(id, iabId, name, description, descriptionLegal);
    }

    private SpecialPurpose(Parcel in) {
        super(in);
    }
}
