package app.consent;

/**
 * Base of a screen's lazily translated label set: it remembers the language its labels were
 * translated in, so the screen can build a new set when the language changes.
 */
public abstract class LabelsBase {
    private final LanguagesHelper translationManager;
    private final String language;

    protected LabelsBase(LanguagesHelper translationManager) {
        this.translationManager = translationManager;
        this.language = translationManager.getCurrentLanguage();
    }

    public final LanguagesHelper getTranslationManager() {
        return translationManager;
    }

    /** True once the selected language differs from the one these labels were made in. */
    public final boolean isOutdated() {
        return !language.equals(translationManager.getCurrentLanguage());
    }
}
