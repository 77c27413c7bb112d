package app.consent;

/** Text appearances of the TV disclosures page (R of this package). */
final class TextAppearanceRes {
    static final int labelAppearance = R.style.TvDisclosureLabel;
    static final int valueAppearance = R.style.TvDisclosureValue;

    private TextAppearanceRes() {
    }
}
