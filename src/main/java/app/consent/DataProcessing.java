/*
 * A Parcelable contract for a processing entry whose id is read-only, while its name, description
 * and legal description can be replaced through setters.
 */
package app.consent;

import android.os.Parcelable;

public interface DataProcessing extends Parcelable {
    String getDescription();

    String getDescriptionLegal();

    String getId();

    String getName();

    void setDescription(String str);

    void setDescriptionLegal(String str);

    void setName(String str);
}
