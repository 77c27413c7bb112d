/*
 * Contract for list entries: each reports one of seven row types and a long id.
 */
package app.consent;

public interface ListItem {
    Type getType();

    
    long getId();

    public enum Type {
        AdditionalDataProcessing,
        BulkAction,
        Category,
        CategoryHeader,
        Footer,
        Header,
        Purpose
    }
}
