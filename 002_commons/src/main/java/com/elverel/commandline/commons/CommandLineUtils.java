package com.elverel.commandline.commons;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Utility class for commands that use the apache commons cli library
 */
public final class CommandLineUtils {

    private CommandLineUtils() {
    }

    /**
     * Parses a list of arguments into a CommandLine using the specified options and the custom
     * TabParser.
     *
     * @param options   the options which the list of arguments should be validated against
     * @param arguments a List of arguments in the form they will be sent to the command line
     * @return the parsed CommandLine arguments
     * @throws ParseException thrown if there is a parsing error
     */
    public static CommandLine parse(Options options, List<String> arguments) throws ParseException {
        CommandLineParser parser = new TabParser();
        // stopAtNonOption is passed on to TabParser.flatten, which ignores it. The base Parser
        // then rejects unrecognized options. Unique long-option prefixes have already been
        // expanded by then.
        return parser.parse(options, arguments.toArray(new String[arguments.size()]), false);
    }

    /**
     * Retrieves an integer option from a given CommandLine object. If the option is not in the
     * provided CommandLine, a defaultValue is provided. If the option cannot be parsed as an
     * integer into a valid int, a {@link IntegerFormatException} will be thrown.
     *
     * @param commandLine  the CommandLine to search
     * @param option       the integer option to parse
     * @param defaultValue the value to return if the integer option was not found
     * @return the integer retrieved from the options or the defaultValue
     * @throws IntegerFormatException thrown when the argument cannot be parsed
     */
    public static Integer getIntOption(CommandLine commandLine, String option,
                                       Integer defaultValue) {
        String intString = commandLine.getOptionValue(option);
        // An absent option returns defaultValue without any check, and that value may be null.
        if (intString == null) {
            return defaultValue;
        }
        try {
            // Values outside the int range, such as "2147483648", and empty strings also fail
            // here. They are reported as IntegerFormatException.
            return Integer.parseInt(intString);
        } catch (NumberFormatException exc) {
            throw new IntegerFormatException(option, intString);
        }
    }

    /**
     * Gets an option from a given CommandLine object. If the option for this value was not in the
     * provided CommandLine, a defaultValue is provided.
     * Will test against a list of allowed values for the argument, ignoring case.
     *
     * @param commandLine   the CommandLine to search
     * @param option        the option to parse
     * @param allowedValues a list of allowed values
     * @param defaultValue  the value to return if the option was not found
     * @return the string retrieved from the commandLine or the defaultValue if it was not found
     * @throws BadValueException thrown when the value is not one of the allowed values
     */
    public static String getMultiStringOption(CommandLine commandLine, String option,
                                              List<String> allowedValues, String defaultValue) {
        // defaultValue is returned as is and is never checked against allowedValues.
        String value = defaultValue;
        if (commandLine.hasOption(option)) {
            value = commandLine.getOptionValue(option);
            // The match ignores case, but the value is returned as typed. With allowed values
            // ["Fast", "Slow"], "FAST" passes and "FAST" is returned.
            String valueLowerCase = value.toLowerCase();
            List<String> allowedValuesLowerCase = new ArrayList<>();
            for (String allowedValue : allowedValues) {
                allowedValuesLowerCase.add(allowedValue.toLowerCase());
            }
            if (!allowedValuesLowerCase.contains(valueLowerCase)) {
                throw new BadValueException(option, value, allowedValues);
            }
        }
        return value;
    }

    /**
     * Return a list of command-line arguments, safe for printing to a log, where the passwords of any switch specified
     * in {@link ArgToObscure} have been replaced with a string of eight asterisks ("********").
     *
     * @param args List of command-line arguments
     * @param argsToObscure Set of command-line arguments to obscure, including the long and short argument names and
     *                      minimum abbreviated switch.
     * @return List of command-line arguments with obscured passwords
     */
    public static List<String> cleanseCommandLine(String[] args, Set<ArgToObscure> argsToObscure) {
        // Example with ArgToObscure("--password", "--pass", Optional.of("-p")): ["--passw",
        // "value", "-pXYZ", "--password=abc"] becomes ["--passw", "********", "-p********",
        // "--password=********"].
        List<String> cleansed = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // The original argument is added first. The stripped form below is used only for
            // matching, and the else branch may replace this entry.
            cleansed.add(arg);

            // Strip the first dash of a "--" argument, matching the form stored in ArgToObscure.
            if (arg.startsWith("--")) {
                arg = arg.substring(1);
            }

            // Because of the i + 1 bound, a password switch given as the last argument has no
            // value to skip. It falls through to the attached-password check instead.
            if (argsToObscure.stream().anyMatch(shouldObscureArg(arg)) && i + 1 < args.length) {
                // This argument is a password switch, so skip over the password value and add
                // a fixed placeholder in its place.
                i++;
                cleansed.add("********");
            } else {
                // A password attached to its switch is obscured in place.
                cleansed.set(cleansed.size() - 1, obscureAttachedPassword(args[i], argsToObscure));
            }
        }
        return cleansed;
    }

    /**
     * Obscures the password of an argument of the form "switch=password", for any form of a password switch, or of a
     * short password switch directly followed by its password; any other argument is returned unchanged.
     */
    private static String obscureAttachedPassword(String arg, Set<ArgToObscure> argsToObscure) {
        int equals = arg.indexOf('=');
        // Requiring equals > 0 skips arguments that begin with '='.
        if (equals > 0) {
            // Strip the first dash of a "--" switch, matching the form stored in ArgToObscure.
            String name = arg.startsWith("--") ? arg.substring(1, equals) : arg.substring(0, equals);
            if (argsToObscure.stream().anyMatch(shouldObscureArg(name))) {
                // The switch and '=' are kept as typed, so "--pass=abc" becomes "--pass=********".
                return arg.substring(0, equals + 1) + "********";
            }
        }
        for (ArgToObscure option : argsToObscure) {
            String shortOption = option.getShortOption().orElse("");
            // Any argument not starting with "--" that begins with the short switch and is longer
            // than it is obscured. For example, "-pXYZ" becomes "-p********".
            if (!arg.startsWith("--") && !shortOption.isEmpty() && arg.length() > shortOption.length()
                    && arg.startsWith(shortOption)) {
                return shortOption + "********";
            }
        }
        return arg;
    }

    /**
     * The argument must already be in the single-dash stored form. The test passes if it matches
     * either the short or the long form of an ArgToObscure.
     */
    private static Predicate<ArgToObscure> shouldObscureArg(String arg) {
        // For short options, it's easy - the short option must match the argument exactly.
        Predicate<ArgToObscure> shortOptionTest = option -> option.getShortOption().isPresent() && option.getShortOption().get().equals(arg);

        // Long options may be abbreviated, so the argument matches if it is a prefix of the long option
        // that is at least as long as the minimal long option.
        Predicate<ArgToObscure> longOptionTest = option -> isArgPasswordSwitch(arg, option.getMinimalLongOption(), option.getLongOption());

        return shortOptionTest.or(longOptionTest);
    }

    /**
     * With minimum "-pass" and full "-password", "-passw" matches, "-pas" is too short and
     * "-passwords" is too long.
     */
    private static boolean isArgPasswordSwitch(String arg, String minPasswordSwitch, String maxPasswordSwitch) {
        // If argument length isn't at least this long, stop even trying to match it.
        if (arg.length() >= minPasswordSwitch.length()) {
            // It must not be longer than the full-length password switch.
            if (arg.length() <= maxPasswordSwitch.length()) {
                // Then it is a password switch if it is an abbreviated form of the full switch.
                return maxPasswordSwitch.startsWith(arg);
            }
        }

        return false;
    }
}
