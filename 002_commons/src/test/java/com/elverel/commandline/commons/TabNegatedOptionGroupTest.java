/*
 * Tests a TabNegatedOptionGroup named color, which the second test shows also accepts a --no-color
 * form. Repeating one form is allowed and leaves it selected, while giving both forms throws
 * AlreadySelectedException.
 */
package com.elverel.commandline.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.apache.commons.cli.AlreadySelectedException;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.junit.Test;

public class TabNegatedOptionGroupTest {
    /**
     * Per-instance fields give each test a fresh group, because the group keeps the selection made
     * while parsing.
     */
    private final TabNegatedOptionGroup m_group = new TabNegatedOptionGroup("color", "Colored output");
    private final Options m_options = new TabOptions().addOptionGroup(m_group);

    @Test
    public void theSameOptionMayBeRepeated() throws ParseException {
        assertTrue(CommandLineUtils.parse(m_options, Arrays.asList("--color", "--color")).hasOption("color"));
        assertEquals("color", m_group.getSelected());
    }

    @Test(expected = AlreadySelectedException.class)
    public void theOptionAndItsNegationExcludeEachOther() throws ParseException {
        CommandLineUtils.parse(m_options, Arrays.asList("--color", "--no-color"));
    }
}
