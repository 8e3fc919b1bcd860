/*
 * Tests LocalizedString with the default locale switched to French for the whole class and
 * restored afterwards, so other tests keep the JVM's own locale.
 */
package com.elverel.commandline.commons;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LocalizedStringTest {
    private static Locale s_defaultLocale;

    @BeforeClass
    public static void useFrench() {
        s_defaultLocale = Locale.getDefault();
        Locale.setDefault(Locale.FRENCH);
    }

    @AfterClass
    public static void restoreLocale() {
        Locale.setDefault(s_defaultLocale);
    }

    @Test
    public void getStringFormatsTheDefaultLocalesValueWithEnglishAsFallback() {
        LocalizedString strings = LocalizedString.getInstance("strings");
        // greeting is formatted with its argument in French. farewell comes back in English, which
        // shows the fallback for a key with no French value.
        assertEquals("Bonjour, Ana !", strings.getString("greeting", "Ana"));
        assertEquals("Goodbye", strings.getString("farewell"));
    }

    @Test
    public void aMissingKeyOrBundleGivesTheKeyBack() {
        assertEquals("missing", LocalizedString.getInstance("strings").getString("missing"));
        // Both a missing key and a missing bundle return the key itself, even when arguments are
        // given.
        assertEquals("greeting", LocalizedString.getInstance("no-such-strings").getString("greeting", "Ana"));
    }
}
