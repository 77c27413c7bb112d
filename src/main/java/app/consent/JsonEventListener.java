/*
 * Callbacks that receive the JSON sent when a send succeeds or fails.
 */
package app.consent;

import org.json.JSONObject;

public interface JsonEventListener extends ConsentMarker {
    void onSendSucceeded(JSONObject json);

    void onSendFailed(JSONObject json);
}
