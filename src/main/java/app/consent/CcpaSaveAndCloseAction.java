/*
 * Singleton key provider whose getKey always returns the fixed action name "ccpa_save_and_close".
 */
package app.consent;

public final class CcpaSaveAndCloseAction implements KeyProvider {

    public static final CcpaSaveAndCloseAction INSTANCE = new CcpaSaveAndCloseAction();
    private static final String actionName = "ccpa_save_and_close";

    private CcpaSaveAndCloseAction(){
    }

    @Override
    public String getKey() {
        return actionName;
    }
}
