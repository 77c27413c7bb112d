// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.models;

import android.os.Parcel;

import app.consent.DataProcessing;

/**
 * What purposes, features, special features and special purposes share: an id, an IAB id and
 * texts, shown to the user as a DataProcessing. Two entries are equal when their ids are.
 */
public abstract class BaseDataProcessing implements DataProcessing {
    private final String id;
    private final String iabId;
    private String name;
    private String description;
    private String descriptionLegal;

    protected BaseDataProcessing(String id, String iabId, String name, String description, String descriptionLegal) {
        this.id = id;
        this.iabId = iabId;
        this.name = name;
        this.description = description;
        this.descriptionLegal = descriptionLegal;
    }

    protected BaseDataProcessing(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public String getId() {
        return id;
    }

    public String getIabId() {
        return iabId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getDescriptionLegal() {
        return descriptionLegal;
    }

    @Override
    public void setDescriptionLegal(String descriptionLegal) {
        this.descriptionLegal = descriptionLegal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(iabId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(descriptionLegal);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && java.util.Objects.equals(id, ((BaseDataProcessing) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + ", iabId=" + iabId + ", name=" + name + ")";
    }
}
