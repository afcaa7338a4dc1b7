/*
 * Keeps one shared Properties set in static state and calls every registered listener,
 * synchronously and while holding the class lock, each time the whole set is replaced or a single
 * key is set or removed. Properties starts null, so setProperties must run before getProperty,
 * setProperty or removeProperty, or they throw NullPointerException.
 */
package com.mivaza.common.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LMSPropertiesNotifier {

    private static List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    private static Properties properties;

    public static synchronized void setProperties(Properties properties) {
        // A null argument becomes an empty set, so later reads return null instead of throwing.
        LMSPropertiesNotifier.properties = properties != null ? properties : new Properties();
        notifyListeners();
    }

    public static synchronized String getProperty(String key) {
        return properties.getProperty(key);
    }

    public static synchronized void removeProperty(String key) {
        properties.remove(key);
        notifyListeners();
    }

    public static synchronized void setProperty(String key, String value) {
        properties.setProperty(key, value);
        notifyListeners();
    }

    private static void notifyListeners() {
        if (!listeners.isEmpty()) {
            for (ChangeListener listener : listeners) {
                listener.propertiesChanged();
            }
        }
    }

    public static synchronized void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
        // A listener added before setProperties is only notified on the next change.
        if (properties != null) {
            listener.propertiesChanged();
        }
    }

    public interface ChangeListener {

        public void propertiesChanged();
    }
}
