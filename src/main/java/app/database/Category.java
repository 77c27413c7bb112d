package app.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question category (topic) of one permission. Questions point at it by topicId == id.
 * icon is a file name whose stem names a drawable; progress is a percent (loadCategoryProgress).
 */
public class Category implements Parcelable {

    public int id;
    public String name;
    public String title;
    public String icon;
    public float progress;

    public Category() {
    }

    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        title = in.readString();
        icon = in.readString();
        progress = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeFloat(progress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
