/*
 * Static setters that assign a ProcessingArguments' disclosure-list and purposes view-model fields
 * from outside the class.
 */
package app.consent;

public final class HandlerSetters {
    public static void setPrimaryHandler(ProcessingArguments arguments, DisclosureListViewModel value) {
        arguments.disclosureListViewModel = value;
    }

    public static void setSecondaryHandler(ProcessingArguments arguments, PurposesViewModel value) {
        arguments.purposesViewModel = value;
    }
}
