/*
 * Exposes a float rate together with the User it belongs to.
 */
package app.consent;

import io.didomi.sdk.apiEvents.User;

public interface UserRateInfo {

  float getRate();

  User getUser();
}
