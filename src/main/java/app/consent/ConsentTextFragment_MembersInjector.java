/*
 * Sets the model field of a ConsentTextFragment directly from the value it is given.
 */
package app.consent;

public final class ConsentTextFragment_MembersInjector {
    public static void bindModel(ConsentTextFragment target, VendorListModel value) {
        target.model = value;
    }
}
