// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.purpose.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One entry of the app configuration's purpose categories (read by Gson): either a purpose
 * (type "purpose", naming it by purposeId) or a category (type "category") that groups child
 * entries. Name and description map language codes to texts; icon names a drawable.
 */
public final class PurposeCategory implements Parcelable {
    public static final Creator<PurposeCategory> CREATOR = new Creator<PurposeCategory>() {
        @Override
        public PurposeCategory createFromParcel(Parcel in) {
            return new PurposeCategory(in);
        }

        @Override
        public PurposeCategory[] newArray(int size) {
            return new PurposeCategory[size];
        }
    };

    private String id = "";
    private String purposeId = "";
    private String type = "";
    private String icon = "";
    private Map<String, String> name = new HashMap<>();
    private Map<String, String> description = new HashMap<>();
    private List<PurposeCategory> children = new ArrayList<>();

    public PurposeCategory() {
    }

    private PurposeCategory(Parcel in) {
        id = in.readString();
        purposeId = in.readString();
        type = in.readString();
        icon = in.readString();
        in.readMap(name, String.class.getClassLoader());
        in.readMap(description, String.class.getClassLoader());
        in.readTypedList(children, CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(purposeId);
        dest.writeString(type);
        dest.writeString(icon);
        dest.writeMap(name);
        dest.writeMap(description);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id != null ? id : "";
    }

    public String getPurposeId() {
        return purposeId != null ? purposeId : "";
    }

    public String getIcon() {
        return icon;
    }

    public Map<String, String> getName() {
        return name;
    }

    public Map<String, String> getDescription() {
        return description;
    }

    /** The child entries; a filter may remove some of them in place. */
    public List<PurposeCategory> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public String getTypeAsString$android_release() {
        return type;
    }

    public enum Type {
        Purpose("purpose"),
        Category("category"),
        Unknown("unknown");

        public static final Companion Companion = new Companion();

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public static final class Companion {
            private Companion() {
            }

            /** The type a configuration string names; anything else is Unknown. */
            public Type a(String value) {
                for (Type type : values()) {
                    if (type.value.equalsIgnoreCase(value)) {
                        return type;
                    }
                }
                return Unknown;
            }
        }
    }
}
