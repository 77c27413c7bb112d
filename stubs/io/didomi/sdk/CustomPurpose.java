// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk;

import java.util.Map;

/** A purpose the app's configuration declares (read by Gson); name and description map language to text. */
public final class CustomPurpose {
    private String id;
    private Map<String, String> name;
    private Map<String, String> description;

    public CustomPurpose(String id, Map<String, String> name, Map<String, String> description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public Map<String, String> getDescription() {
        return description;
    }
}
