/*
 * Contract for a target that accepts a primary string and a secondary string.
 */
package app.consent;

import androidx.annotation.NonNull;

public interface TextSink extends ConsentMarker {
  void setPrimaryText(@NonNull String primary);

  void setSecondaryText(@NonNull String secondary);
}
