/*
 * Deferred read of the theme section: invoke asks the ConfigLoader for the app configuration and
 * returns its ThemeConfig. ThemeProvider wraps it in a lazy, so this runs once per provider.
 */
package app.consent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigurationLoader extends Lambda<AppConfiguration.ThemeConfig> implements Function0<AppConfiguration.ThemeConfig> {
    final ConfigLoader configurationRepository;

    ConfigurationLoader(ConfigLoader configurationRepository) {
        super(0);
        this.configurationRepository = configurationRepository;
    }

    @Override
    public final AppConfiguration.ThemeConfig invoke() {
        return this.configurationRepository.getAppConfig().getThemeConfig();
    }
}
