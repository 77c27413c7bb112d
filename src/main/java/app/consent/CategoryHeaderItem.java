package app.consent;

/** The header of a category's purpose list: the category's name and description. */
public final class CategoryHeaderItem implements ListItem {
    private final String title;
    private final String description;

    public CategoryHeaderItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public long getId() { return -3L; }

    @Override
    public ListItem.Type getType() { return ListItem.Type.CategoryHeader; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }
}
