package com.elverel.commandline.commons;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides localized strings for the Command-Line Utilities.
 */
public final class LocalizedString {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(LocalizedString.class);

    /**
     * There is one instance per bundle name, and entries are never removed. Access is guarded by
     * the synchronized getInstance.
     */
    private static Map<String, LocalizedString> s_instances = new HashMap<>();

    private ResourceBundle m_localeResourceBundle = null;

    /**
     * Loads the resource bundle holding the localized strings. If the bundle
     * cannot be found, the error is logged and keys are returned unchanged.
     *
     * @param bundleName name of the bundle containing the localized strings
     */
    private LocalizedString(String bundleName) {
        // If the bundle fails to load, m_localeResourceBundle stays null. That instance is still
        // cached, so the error is logged once and getString returns its key from then on.
        try {
            m_localeResourceBundle = PropertyResourceBundle.getBundle(
                    bundleName,
                    new ResourceBundle.Control() {
                        @Override
                        public List<Locale> getCandidateLocales(String baseName, Locale locale) {
                            List<Locale> locales = super.getCandidateLocales(baseName, locale);
                            // English localization strings will be used as the default fallbacks if a localized string isn't available
                            locales.add(Locale.ENGLISH);
                            return locales;
                        }
                    });
        } catch (MissingResourceException exc) {
            S_LOGGER.error(exc.getMessage());
        }
    }

    /**
     * Returns a cached instance per bundle name to ensure local resources are cached
     *
     * @param bundleName name of the bundle containing the localized strings
     * @return LocalizedString instance for the bundle
     */
    public static synchronized LocalizedString getInstance(String bundleName) {
        LocalizedString instance = s_instances.get(bundleName);
        if (instance == null) {
            instance = new LocalizedString(bundleName);
            s_instances.put(bundleName, instance);
        }
        return instance;
    }

    /**
     * Returns the localized value for key, or the key itself if it cannot be found
     *
     * @return localized value for key
     */
    public String getString(String key, Object... args) {
        if (m_localeResourceBundle != null) {
            try {
                // Stored strings use MessageFormat syntax: "{0}" takes args[0], and a literal
                // apostrophe must be doubled.
                return MessageFormat.format(m_localeResourceBundle.getString(key), args);
            } catch (MissingResourceException exc) {
                S_LOGGER.error(exc.getMessage());
                // A missing key is logged on every call and returned as is, without args applied.
                return key;
            }
        } else {
            return key;
        }
    }
}
