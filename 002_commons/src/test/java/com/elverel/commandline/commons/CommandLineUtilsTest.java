/*
 * Tests CommandLineUtils against one TabOptions set with a port option that also has a short name,
 * plus long-only options for password, user, user name and mode. parse is expected to accept long
 * options by exact name or by unambiguous prefix, in any case, and to refuse a prefix shared by
 * two options. The typed getters fall back to a default when the option is absent and throw
 * exceptions that carry the option and the bad value. cleanseCommandLine masks the values that
 * follow a password switch.
 */
package com.elverel.commandline.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.junit.Test;

public class CommandLineUtilsTest {
    /**
     * Allowed values for mode; the check ignores case, but the value is returned as typed, so FAST
     * stays FAST.
     */
    private static final List<String> MODES = Arrays.asList("fast", "safe");

    private static CommandLine parse(String... arguments) throws ParseException {
        Options options = new TabOptions();
        options.addOption("p", "port", true, "Port");
        options.addOption(null, "password", true, "Password");
        options.addOption(null, "user", true, "User");
        options.addOption(null, "user-name", true, "User name");
        options.addOption(null, "mode", true, "Mode");
        return CommandLineUtils.parse(options, Arrays.asList(arguments));
    }

    @Test
    public void parseTakesUnambiguousPrefixesExactNamesAndAnyCase() throws ParseException {
        // --pa is a prefix of password only. --user is both an exact name and a prefix of
        // user-name, and it still selects user. --PORT matches port despite its case.
        CommandLine line = parse("--pa", "secret", "--user", "bob", "--PORT", "80");
        assertEquals("secret", line.getOptionValue("password"));
        assertEquals("bob", line.getOptionValue("user"));
        assertFalse(line.hasOption("user-name"));
        assertEquals("80", line.getOptionValue("port"));
    }

    @Test
    public void parseRefusesAPrefixOfTwoOptions() throws ParseException {
        try {
            // --p starts both --port and --password, so the exception lists both matches and keeps
            // the text as typed.
            parse("--p", "80");
            fail();
        } catch (AmbiguousOptionException e) {
            assertEquals(new HashSet<>(Arrays.asList("--port", "--password")), new HashSet<>(e.getMatchedOptions()));
            assertEquals("--p", e.getArg());
        }
    }

    @Test
    public void getIntOptionParsesTheValueOrGivesTheDefault() throws ParseException {
        assertEquals(Integer.valueOf(8080), CommandLineUtils.getIntOption(parse("-p", "8080"), "port", 80));
        assertEquals(Integer.valueOf(80), CommandLineUtils.getIntOption(parse(), "port", 80));
        try {
            // A value that is not a number throws IntegerFormatException instead of returning the
            // default.
            CommandLineUtils.getIntOption(parse("-p", "many"), "port", 80);
            fail();
        } catch (IntegerFormatException e) {
            assertEquals("port", e.getOption());
            assertEquals("many", e.getIntString());
        }
    }

    @Test
    public void getMultiStringOptionTakesAnAllowedValueInAnyCase() throws ParseException {
        assertEquals("FAST", CommandLineUtils.getMultiStringOption(parse("--mode", "FAST"), "mode", MODES, "safe"));
        assertEquals("safe", CommandLineUtils.getMultiStringOption(parse(), "mode", MODES, "safe"));
        try {
            CommandLineUtils.getMultiStringOption(parse("--mode", "slow"), "mode", MODES, "safe");
            fail();
        } catch (BadValueException e) {
            assertEquals("mode", e.getOption());
            assertEquals("slow", e.getValue());
            assertEquals(MODES, e.getAllowedValues());
        }
    }

    @Test
    public void cleanseCommandLineObscuresThePasswordAfterEachFormOfItsSwitch() {
        // The arguments are the full switch --password, the shortest accepted prefix --pass and
        // the short form -w. Values are masked after --password, --passw and -w, whether separate,
        // after = or attached. They are not masked after --pas, which is shorter than the minimum
        // prefix, or after a trailing -w that has no value.
        ArgToObscure password = new ArgToObscure("--password", "--pass", Optional.of("-w"));
        String[] args = {"-w", "s1", "--password", "s2", "--passw", "s3", "--pas", "s4", "--user", "bob",
                "--passw=s5", "--pas=s6", "-ws7", "--user=bob", "-w"};
        assertEquals(
                Arrays.asList("-w", "********", "--password", "********", "--passw", "********", "--pas", "s4",
                        "--user", "bob", "--passw=********", "--pas=s6", "-w********", "--user=bob", "-w"),
                CommandLineUtils.cleanseCommandLine(args, Collections.singleton(password)));
    }
}
