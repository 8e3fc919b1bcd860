package com.elverel.commandline.commons;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.Parser;

public class TabParser extends Parser {

    /**
     * Will find full option names (and unambiguous shorthand of parts thereof) if possible. Throws
     * an {@link AmbiguousOptionException} if the shorthand option cannot be properly matched to an
     * exact option.
     *
     * @param options options to search for a match
     * @param arguments the arguments to parse
     * @param stopAtNonOption unused
     * @return the flattened arguments
     */
    @Override
    protected String[] flatten(Options options, String[] arguments, boolean stopAtNonOption) {
        List<String> tokens = new ArrayList<>();
        for (int i = 0; i < arguments.length; i++) {
            String arg = arguments[ i ];
            // A bare "--" is left as the end-of-options marker. Short options are never expanded.
            if (arg.startsWith("--") && !arg.equals("--")) { // look up long name
                String argName = arg.substring(2);
                List<String> matchedOptions = new ArrayList<>();
                for (Object obj : options.getOptions()) {
                    String longOpt = ((Option) obj).getLongOpt();
                    //if there isn't a long opt then ignore
                    if (longOpt == null) {
                        continue;
                    }
                    // An exact long name wins even when it is a prefix of another. For example,
                    // "--port" with both "--port" and "--portal" defined clears the matches, and
                    // the argument passes through unchanged.
                    if (longOpt.equals(argName)) {
                        matchedOptions.clear();
                        break;
                    }
                    if (longOpt.startsWith(argName)) {
                        matchedOptions.add("--" + longOpt);
                    }
                }
                // With no match, the argument is passed on as typed, so the base Parser reports an
                // unknown option. With "--password" and "--port" defined, "--pa" becomes
                // "--password" and "--p" is ambiguous.
                if (matchedOptions.isEmpty()) {
                    tokens.add(arg);
                } else if (matchedOptions.size() == 1) {
                    tokens.add(matchedOptions.get(0));
                } else {
                    throw new AmbiguousOptionException(matchedOptions, arg);
                }
            } else {
                tokens.add(arg);
            }
        }
        return tokens.toArray(new String[tokens.size()]);
    }
}
