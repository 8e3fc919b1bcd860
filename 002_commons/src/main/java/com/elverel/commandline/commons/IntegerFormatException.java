package com.elverel.commandline.commons;

/**
 * Indicates that a given int as a string is not a valid integer
 */
public class IntegerFormatException extends NumberFormatException {
    private String m_option;
    private String m_intString;

    /**
     * Constructor that sets the option and string that was being parsed as an integer.
     *
     * @param option the option with the offending value
     * @param intString the value that could not be parsed
     */
    public IntegerFormatException(String option, String intString) {
        // No message is passed to the superclass, so getMessage() returns null. Because this
        // extends NumberFormatException, existing catches of that type still apply.
        m_option = option;
        m_intString = intString;
    }

    /**
     * Returns the option
     *
     * @return the option
     */
    public String getOption() {
        return m_option;
    }

    /**
     * Returns the string that was being parsed as an integer
     *
     * @return the string that could not be parsed
     */
    public String getIntString() {
        return m_intString;
    }
}
