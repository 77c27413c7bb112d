/*
 * Fixed NamedEntry whose id is always "sdk-ctv" and whose name is always "ctv".
 */
package app.consent;

public final class CtvPlatformInfo implements NamedEntry {
    private final String name = "ctv";
    private final String sdkName = "sdk-ctv";

    @Override 
    public String getId() {
        return sdkName;
    }

    @Override 
    public String getName() {
        return name;
    }

}
