package com.elverel.commandline.commons;

/**
 * Exception that should result in a nonzero exit code from a command-line utility, but should not be reported as user error.
 */
public class NonReportableException extends RuntimeException {
    /**
     * Default constructor.
     */
    public NonReportableException() {
    }

    /**
     * Constructor that sets a custom message.
     * @param message The message to report.
     */
    public NonReportableException(String message) {
        // This is unchecked, so it can be thrown from any depth without throws declarations.
        super(message);
    }
}
