package app.consent;

/**
 * The SDK build's own properties, used in the configuration cache key and request. This build
 * names no configuration version, country, region or regulation of its own, so those are null and
 * the request leaves them out (the version then defaults to "1.0.0").
 */
public class LocalPropertiesRepository {
    public String getSdkVersion() { return "1.71.0"; }
    public String getSdkName() { return "sdk"; }
    public String getSdkPlatform() { return "android"; }
    public String getSdkFlavor() { return null; }

    public String getConfigVersion() { return null; }
    public String getCountry() { return null; }
    public String getRegion() { return null; }
    public String getRegulation() { return null; }
}
