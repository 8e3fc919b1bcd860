/*
 * Adapts a JewelCli parameter interface into a command. The constructor checks the interface and
 * builds a parser from it. execute parses the raw argument array into a TParameters value and
 * hands it to the subclass's execute(TParameters). The command name comes from the application
 * attribute of @CommandLineInterface. Subclasses supply getShortDescription, which getHelpMessage
 * places above the parser's generated help.
 */
package com.elverel.commandline;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException;
import uk.co.flamingpenguin.jewel.cli.Cli;
import uk.co.flamingpenguin.jewel.cli.CliFactory;
import uk.co.flamingpenguin.jewel.cli.CommandLineInterface;

/**
 * Command line command defined with JewelCli.
 * 
 * @param <TParameters>
 */
public abstract class JewelCliCommand<TParameters> implements ICommandLineCommand {

	public JewelCliCommand(final Class<TParameters> parametersClass) {
		Preconditions.checkNotNull(parametersClass, "parametersClass must not be null.");
		Preconditions.checkArgument(parametersClass.isInterface(), "parametersClass must be an interface.");
		CommandLineInterface cliInterface = parametersClass.getAnnotation(CommandLineInterface.class);
		Preconditions.checkNotNull(cliInterface, "parametersClass must be annotated with @CommandLineInterface.");
		// Fails fast with NullPointerException or IllegalArgumentException if the class is null,
		// is not an interface, lacks the annotation or has an empty application name, because that
		// name is the command's only name.
		Preconditions.checkArgument(!Strings.isNullOrEmpty(cliInterface.application()), 
		        "application parameter must be specified in @CommandLineInterface annotation of parametersClass");
		
		m_name = cliInterface.application();
		m_cli = CliFactory.createCli(parametersClass);
		assert m_cli != null;
	}
	
	/* (non-Javadoc)
	 * @see com.elverel.commandline.ICommandLineCommand#getName()
	 */
	@Override
	public String getName() {
		return m_name;
	}

	/* (non-Javadoc)
	 * @see com.elverel.commandline.ICommandLineCommand#getHelpMessage()
	 */
	@Override
	public String getHelpMessage() {
		return getShortDescription() + System.getProperty("line.separator") + m_cli.getHelpMessage();
	}

	/* (non-Javadoc)
     * @see com.elverel.commandline.ICommandLineCommand#execute(java.lang.String[])
     */
    @Override
    public String execute(final String[] arguments) throws ArgumentValidationException {
        // A parsing failure propagates as ArgumentValidationException before the subclass handler
        // runs.
        final TParameters parameters = m_cli.parseArguments(arguments);
        return execute(parameters);
    }

	/**
     * Executes command handler by parsed parameters.
     * 
     * @param parameters
     * @return
     */
    protected abstract String execute(TParameters parameters);

    final String m_name;
	final Cli<TParameters> m_cli;
}
