/*
 * Holds a fixed message and error type so that code outside the JewelCli parser, such as a command
 * lookup, can build its own ArgumentValidationException.
 */
package com.elverel.commandline;

import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException;

/**
 * Validation error class.
 */
public class JewelCliValidationError implements ArgumentValidationException.ValidationError {
	/**
	 * Ctor.
	 * 
	 * @param message
	 * @param errorType
	 */
	public JewelCliValidationError(String message, ArgumentValidationException.ValidationError.ErrorType errorType) {
		// Neither argument is checked, so null values are stored and returned as they are.
		m_message = message;
		m_errorType = errorType;
	}
	
	/* (non-Javadoc)
	 * @see uk.co.flamingpenguin.jewel.cli.ArgumentValidationException.ValidationError#getMessage()
	 */
	@Override
	public String getMessage() {
		return m_message;
	}

	/* (non-Javadoc)
	 * @see uk.co.flamingpenguin.jewel.cli.ArgumentValidationException.ValidationError#getErrorType()
	 */
	@Override
	public ArgumentValidationException.ValidationError.ErrorType getErrorType() {
		return m_errorType;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Renders the type in parentheses, then the message; for example, UnexpectedValue with
		// message "x" gives "(UnexpectedValue) x".
		return "(" + getErrorType() + ") " + getMessage();
	}
	
	private final String m_message;
	private final ArgumentValidationException.ValidationError.ErrorType m_errorType;
}
