/*
 * Marks parcelable objects that expose a string identifier through getId.
 */
package app.consent;

import android.os.Parcelable;

public interface Identifiable extends Parcelable {
    String getId();
}
