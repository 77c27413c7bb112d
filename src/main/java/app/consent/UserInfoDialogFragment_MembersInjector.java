/*
 * Field injection helpers for UserInfoDialogFragment; each method assigns exactly one field,
 * either the view model or the theme provider.
 */
package app.consent;

public final class UserInfoDialogFragment_MembersInjector {
    public static void injectModel(UserInfoDialogFragment fragment, UserInformationViewModel viewModel) {
        fragment.model = viewModel;
    }

    public static void injectThemeProvider(UserInfoDialogFragment fragment, ThemeProvider themeProvider) {
        fragment.themeProvider = themeProvider;
    }
}
