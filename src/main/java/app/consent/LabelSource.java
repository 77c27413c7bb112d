package app.consent;

/**
 * Supplies four strings: a title, a description, link text and a secondary label.
 */
public interface LabelSource {
    String getTitle();

    String getDescription();

    String getLinkText();

    String getSecondaryLabel();
}
