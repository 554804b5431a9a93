/*
 * Keeps one process-wide AppConfigBean; getConfig returns null until setConfig has been called.
 */
package config;

/** Holds the app's current settings. */
public class ConfigManager {
    private static AppConfigBean config;

    public static AppConfigBean getConfig() {
        return config;
    }

    public static void setConfig(AppConfigBean newConfig) {
        config = newConfig;
    }
}
