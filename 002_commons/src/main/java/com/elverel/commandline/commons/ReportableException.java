package com.elverel.commandline.commons;

/**
 * This exception should produce an error message on the console, and should cause
 * a nonzero exit code from a command-line utility.
 */
public class ReportableException extends RuntimeException {
    public ReportableException(String message) {
        // This is unchecked, so callers need no throws declarations to propagate it.
        super(message);
    }

    public ReportableException(String message, Throwable cause) {
        super(message, cause);
    }
}
