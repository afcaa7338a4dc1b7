package com.mivaza.foundations;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * String settings, read as the properties under a key prefix.
 */
public class LmsConfiguration {

    private Map<String, String> settings;

    public LmsConfiguration(Map<String, String> settings) {
        // The map is copied, so later changes to the caller's map do not reach these settings.
        this.settings = new HashMap<String, String>(settings);
    }

    /**
     * @return the settings whose keys start with the prefix, each under the rest of its key
     */
    public Properties getProperties(String prefix) {
        Properties properties = new Properties();
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            if (setting.getKey().startsWith(prefix)) {
                // Example: prefix "kafka.prop." turns key "kafka.prop.bootstrap.servers" into
                // "bootstrap.servers".
                properties.setProperty(setting.getKey().substring(prefix.length()), setting.getValue());
            }
        }
        return properties;
    }
}
