/*
 * Checks that Windows console code page numbers, given as strings, map to the matching Java
 * charset, and that a number with no mapping gives null.
 */
package com.elverel.commandline.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class WinConsoleCodepageToCharsetTest {
    @Test
    public void getCharsetMapsKnownCodepages() {
        assertEquals(StandardCharsets.UTF_8, WinConsoleCodepageToCharset.getCharset("65001"));
        assertEquals(Charset.forName("windows-1252"), WinConsoleCodepageToCharset.getCharset("1252"));
        assertNull(WinConsoleCodepageToCharset.getCharset("99999"));
    }
}
