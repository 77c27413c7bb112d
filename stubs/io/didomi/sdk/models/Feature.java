// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

import android.os.Parcel;

/** An IAB feature: a way vendors process data that the user cannot refuse. */
public final class Feature extends BaseDataProcessing {
    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    public Feature(String id, String iabId, String name, String description, String descriptionLegal) {
        super(id, iabId, name, description, descriptionLegal);
    }

    private Feature(Parcel in) {
        super(in);
    }
}
