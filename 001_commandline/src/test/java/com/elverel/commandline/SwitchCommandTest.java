/*
 * Tests a SwitchCommand built from an object whose @Command methods become subcommands. The first
 * argument picks the method by name and the remaining arguments become its parameters. Help
 * requests and unknown names are answered without calling the service. Service records each call
 * in a list that the tests inspect afterwards. The constructor is also checked for refusing an
 * empty name or an empty or null description.
 */
package com.elverel.commandline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException;
import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException.ValidationError;

public class SwitchCommandTest {
    public static class Service {
        final List<String> m_calls = new ArrayList<>();

        @Command(description = "Prints its words")
        public void echo(String... words) {
            m_calls.add("echo " + Arrays.toString(words));
        }

        @Command(description = "Copies a file")
        public void copy(String from, String to) {
            m_calls.add("copy " + from + " " + to);
        }

        public void notACommand() {
            m_calls.add("notACommand");
        }
    }

    /**
     * JUnit creates a new test instance for each method, so each test starts with an empty call
     * list; givesTheHelpOfACommand depends on that.
     */
    private final Service m_service = new Service();
    private final SwitchCommand m_tool = SwitchCommand.fromCommandObject("tool", "File tool", m_service);

    @Test
    public void runsTheNamedCommandWithTheRestOfTheArguments() throws ArgumentValidationException {
        assertEquals("OK", m_tool.execute(new String[] {"echo", "a", "b", "c"}));
        assertEquals("OK", m_tool.execute(new String[] {"copy", "x", "y"}));
        assertEquals(Arrays.asList("echo [a, b, c]", "copy x y"), m_service.m_calls);
    }

    @Test
    public void listsTheCommandsForNoArgumentsAHelpOptionOrHelpAlone() throws ArgumentValidationException {
        String help = m_tool.execute(new String[0]);
        String newLine = System.getProperty("line.separator");
        // The description and usage lines end with the platform line separator, while each command
        // line in the listing is expected to end with a bare \n on every platform.
        assertTrue(help, help.startsWith("File tool" + newLine + "Usage: tool <command> ..." + newLine));
        assertTrue(help, help.contains("    echo\t: Prints its words\n"));
        assertTrue(help, help.contains("    copy\t: Copies a file\n"));
        assertFalse(help, help.contains("notACommand"));
        // Each of these forms, given alone, must produce exactly the text returned for no
        // arguments.
        for (String argument : new String[] {"-h", "--help", "-?", "/?", "-help", "help"}) {
            assertEquals(argument, help, m_tool.execute(new String[] {argument}));
        }
    }

    @Test
    public void givesTheHelpOfACommand() throws ArgumentValidationException {
        assertEquals("Copies a file", m_tool.execute(new String[] {"help", "copy"}));
        // Both the help-first form and the option-after form return only the command's description
        // and run nothing.
        assertEquals("Copies a file", m_tool.execute(new String[] {"copy", "-h"}));
        assertTrue(m_service.m_calls.isEmpty());
    }

    @Test
    public void anUnknownCommandIsAnUnexpectedValue() {
        for (String[] arguments : new String[][] {{"move", "a"}, {"help", "move"}}) {
            try {
                m_tool.execute(arguments);
                fail(Arrays.toString(arguments));
            } catch (ArgumentValidationException e) {
                assertEquals(1, e.getValidationErrors().size());
                ValidationError error = e.getValidationErrors().get(0);
                assertTrue(error instanceof JewelCliValidationError);
                assertEquals(ValidationError.ErrorType.UnexpectedValue, error.getErrorType());
                // The unknown name is reported the same way whether it is run directly or asked
                // for with help.
                assertEquals("ERROR: Command 'move' not found", error.getMessage());
            }
        }
    }

    @Test(expected = IllegalStateException.class)
    public void aWrongArgumentCountFails() throws ArgumentValidationException {
        // copy takes two parameters but only one is given; the expected failure is an
        // IllegalStateException, not a validation error.
        m_tool.execute(new String[] {"copy", "x"});
    }

    @Test
    public void refusesAnEmptyNameOrDescription() {
        String[][] namesAndDescriptions = {{"", "File tool"}, {"tool", ""}, {"tool", null}};
        for (String[] nameAndDescription : namesAndDescriptions) {
            try {
                new SwitchCommand(nameAndDescription[0], nameAndDescription[1], m_tool);
                fail(Arrays.toString(nameAndDescription));
            } catch (IllegalArgumentException e) {
                // The expected message names the empty field: only the first pair has an empty
                // name, so the other two expect description.
                String field = nameAndDescription[0].isEmpty() ? "name" : "description";
                assertEquals(field + " cannot be null or empty.", e.getMessage());
            }
        }
    }
}
