package app.consent;

import org.json.JSONObject;

/**
 * Callback pair for JSON payloads, one for received and one for sent.
 */
public interface JsonEventListener extends ConsentMarker {
    void onJsonReceived(JSONObject json);

    void onJsonSent(JSONObject json);
}
