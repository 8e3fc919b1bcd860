package com.elverel.commandline.commons;

import java.util.List;

/**
 * Indicates that an option was passed that matched multiple valid options.
 */
public class AmbiguousOptionException extends RuntimeException {
    private List<String> m_matchedOptions;
    private String m_arg;

    /**
     * Default constructor setting the matched arg (the single arg) and a list of all the options
     * that matched the arg.
     *
     * @param matchedOptions the list of options that matched the arg
     * @param arg the arg that matched multiple options
     */
    public AmbiguousOptionException(List<String> matchedOptions, String arg) {
        // No message is passed to RuntimeException, so getMessage() returns null and callers build
        // the text from the getters. TabParser passes the matched options with their "--" prefix
        // and arg as typed. The list is kept as given, not copied.
        m_matchedOptions = matchedOptions;
        m_arg = arg;
    }

    /**
     * Returns all of the options that matched an arg
     * @return the list of options
     */
    public List<String> getMatchedOptions() {
        return m_matchedOptions;
    }

    /**
     * Returns the arg that matched more than one option
     * @return an arg
     */
    public String getArg() {
        return m_arg;
    }
}
