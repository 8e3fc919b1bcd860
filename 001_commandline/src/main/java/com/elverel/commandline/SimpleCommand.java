/*
 * Base for commands that take raw string arguments with no parsing. Name and description are fixed
 * at construction, help is just the description, and execute hands the array to run and reports
 * "OK".
 */
package com.elverel.commandline;

import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException;

/**
 * Simple command line command.
 */
public abstract class SimpleCommand implements ICommandLineCommand {

	protected SimpleCommand(final String name, final String description) {
		this.m_name = name;
		this.m_description = description;
	}

	/* (non-Javadoc)
	 * @see com.elverel.commandline.ICommandLineCommand#getName()
	 */
	@Override
	public String getName() {
		return this.m_name;
	}

	/* (non-Javadoc)
	 * @see com.elverel.commandline.ICommandLineCommand#getShortDescription()
	 */
	@Override
	public String getShortDescription() {
		return this.m_description;
	}

	/* (non-Javadoc)
	 * @see com.elverel.commandline.ICommandLineCommand#getHelpMessage()
	 */
	@Override
	public String getHelpMessage() {
		return getShortDescription();
	}

	/* (non-Javadoc)
	 * @see com.elverel.commandline.ICommandLineCommand#execute(java.lang.String[])
	 */
	@Override
	public final String execute(final String[] arguments) throws ArgumentValidationException {
		// execute is final, so subclasses only implement run. Any exception from run escapes
		// before "OK" is returned; otherwise the result is always "OK", whatever run did.
		run(arguments);
		return "OK";
	}

	/**
	 * Executes command with provided <code>arguments</code>.
	 * 
	 * @param arguments
	 */
	public abstract void run(String[] arguments);

	private final String m_name;
	private final String m_description;
}
