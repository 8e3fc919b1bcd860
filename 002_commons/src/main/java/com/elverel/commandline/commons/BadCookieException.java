package com.elverel.commandline.commons;

/**
 * Indicates that the passed in cookies were not used properly.
 */
public class BadCookieException extends RuntimeException {

    /**
     * Default constructor that sets the message.
     * @param message The message explaining what is wrong with the cookies.
     */
    public BadCookieException(String message) {
        super(message);
    }

    /**
     * Constructor setting the message and a cause exception.
     *
     * @param message the message to set
     * @param cause the exception to set as the cause
     */
    public BadCookieException(String message, Throwable cause) {
        // The cause is kept, so its stack trace is printed nested under this exception.
        super(message, cause);
    }
}
