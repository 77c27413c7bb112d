/*
 * Text roles that TextStyler styles, matched by their declaration order.
 */
package app.consent;

public enum TextStyleType {
    NOTICE_DESCRIPTION,
    NOTICE_TITLE,
    PREFERENCES_DESCRIPTION,
    PREFERENCES_TITLE,
    PRIMARY,
    SECONDARY
}
