package com.elverel.commandline.commons;

import java.util.List;

/**
 * Indicates that an invalid value was passed to an option that requires a
 * value from a set of values.
 */
public class BadValueException extends RuntimeException {
    private String m_option;
    private String m_value;
    private List<String> m_allowedValues;

    /**
     * Default constructor setting the fields on this exception
     *
     * @param option the option that was used improperly
     * @param value the value that was invalid
     * @param allowedValues the valid values that could be used by this option
     */
    public BadValueException(String option, String value, List<String> allowedValues) {
        // The value is kept as typed, not lower-cased, even though the check that raised this
        // ignores case.
        m_option = option;
        m_value = value;
        m_allowedValues = allowedValues;
    }

    /**
     * Returns the option that caused the exception
     *
     * @return the option name
     */
    public String getOption() {
        return m_option;
    }

    /**
     * Returns the value that caused the exception
     *
     * @return the value found in violation
     */
    public String getValue() {
        return m_value;
    }

    /**
     * Returns the list of values that would be valid for the option
     *
     * @return a list of valid values
     */
    public List<String> getAllowedValues() {
        // This is the list given to the constructor, so a change made through either reference is
        // seen by the other.
        return m_allowedValues;
    }
}
