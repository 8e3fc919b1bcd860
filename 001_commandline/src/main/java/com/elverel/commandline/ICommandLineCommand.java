package com.elverel.commandline;

import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException;

/**
 * Command line command interface.
 */
public interface ICommandLineCommand {
	/**
	 * Name of this command. 
	 * 
	 * @return The name.
	 */
	String getName();

	/**
	 * Short one-line description.
	 * @return The description.
	 */
	String getShortDescription();

	/**
	 * Detailed help message.
	 * 
	 * @return The help message.
	 */
	String getHelpMessage();

	/**
	 * Executes the command defined by <code>arguments</code> and returns execution message.
	 * 
	 * @param arguments
	 * @return output
	 * @exception ArgumentValidationException if arguments contain any invalid data.
	 */
	String execute(String[] arguments) throws ArgumentValidationException;
}
