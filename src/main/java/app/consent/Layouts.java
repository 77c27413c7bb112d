package app.consent;

/** The consent layouts, by the names the bindings use. */
final class Layouts {
    static final int purposesList = R.layout.purposes_list;


    static final int listItem = R.layout.simple_view;

    private Layouts() {
    }
}
