/*
 * Copies view ids from this package's R into package-private constants under the field names the
 * binding classes read, so several names can point at one id.
 */
package app.consent;

/** The consent bindings' view ids, by the names the bindings use (R of this package). */
final class IdRes {
    static final int primaryButton = R.id.primaryButton;
    static final int secondaryButton = R.id.secondaryButton;
    static final int logoImage = R.id.logoImage;
    static final int scrollView = R.id.scrollView;
    static final int firstStub = R.id.firstStub;
    static final int secondStub = R.id.secondStub;
    static final int thirdStub = R.id.thirdStub;
    static final int fourthStub = R.id.fourthStub;
    static final int titleText = R.id.titleText;
    static final int descriptionText = R.id.descriptionText;
    static final int contentLayout = R.id.contentLayout;
    static final int button_back = R.id.button_back;
    static final int header = R.id.header;
    /**
     * recycler_view and recyclerView both resolve to R.id.recycler_view, so either name finds the
     * same view.
     */
    static final int recycler_view = R.id.recycler_view;
    static final int save_view = R.id.save_view;
    static final int divider = R.id.divider;

    static final int consent_button_agree = R.id.consent_button_agree;
    static final int consent_button_disagree = R.id.consent_button_disagree;
    static final int consent_button_learn_more = R.id.consent_button_learn_more;
    static final int consent_button_save = R.id.consent_button_save;
    static final int consent_button_top = R.id.consent_button_top;
    static final int consent_button_vendors = R.id.consent_button_vendors;
    static final int consent_logo = R.id.consent_logo;
    static final int consent_top_text = R.id.consent_top_text;
    static final int divider_first = R.id.divider_first;
    static final int divider_second = R.id.divider_second;
    static final int divider_third = R.id.divider_third;
    static final int divider_footer = R.id.divider_footer;
    /**
     * These four camel-case names map onto the snake-case ids item_image, item_switch, item_title
     * and item_description.
     */
    static final int itemImage = R.id.item_image;
    static final int itemSwitch = R.id.item_switch;
    static final int itemTitle = R.id.item_title;
    static final int itemDescription = R.id.item_description;

    static final int check_box = R.id.check_box;
    static final int checkable_item_title = R.id.checkable_item_title;
    static final int checkable_item_subtitle = R.id.checkable_item_subtitle;
    static final int consentItemTitle = R.id.consentItemTitle;
    static final int consentItemDescription = R.id.consentItemDescription;
    /**
     * The field name differs from its id: it resolves to R.id.title_view.
     */
    static final int consent_title_text = R.id.title_view;
    static final int linear_item_title = R.id.linear_item_title;
    static final int linear_item_divider = R.id.linear_item_divider;
    static final int recyclerView = R.id.recycler_view;
    /**
     * Four names share R.id.text1. Changing that id moves all of them together.
     */
    static final int single_text = R.id.text1;
    static final int textItemLabel = R.id.text1;
    static final int textItemText2 = R.id.text1;
    static final int itemText = R.id.text1;
    static final int iconTextItemIcon = R.id.iconTextItemIcon;
    static final int iconTextItemTitle = R.id.iconTextItemTitle;

    static final int icon_image = R.id.icon_image;
    static final int arrow_image = R.id.arrow_image;

    /**
     * The private constructor means only the constants are used, never an instance.
     */
    private IdRes() {
    }
}
