package app.consent;

public final class ModelBinder {
    /**
     * Assigns the model field directly, without any null check.
     */
    public static void bindModel(ConsentTextFragment target, ScreenState value) {
        target.model = value;
    }
}
