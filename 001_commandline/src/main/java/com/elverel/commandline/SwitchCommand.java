package com.elverel.commandline;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException;

/**
 * A command line command that contains a number of sub-commands.
 */
public class SwitchCommand implements ICommandLineCommand {
    /**
     * Ctor.
     * 
     * @param name
     * @param description
     * @param commands
     */
    public SwitchCommand(final String name, final String description, final ICommandLineCommand... commands) {
        // Name and description must be non-empty and at least one sub-command is required. The
        // array is kept as passed, not copied.
        LOGGER.trace("Create switch command '{}'.", name);
        Preconditions.checkArgument(!Strings.isNullOrEmpty(name), "name cannot be null or empty.");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(description), "description cannot be null or empty.");
        Preconditions.checkNotNull(commands, "commands might not be null.");
        Preconditions.checkArgument(commands.length > 0, "commands should have at least one command.");

        this.m_name = name;
        this.m_description = description;
        this.m_commands = commands;
    }

    /**
     * Factory methods creating a switch command with the specified name and description that based on the methods
     * annotated with {@link Command} in the service instance.
     * 
     * @param name
     *            The name.
     * @param description
     *            The description.
     * @param serviceInstanceContainingCommandAnnotations
     *            The service instance that contains the {@link Command}-annotated methods.
     * @return The command.
     */
    public static SwitchCommand fromCommandObject(final String name, final String description,
            Object serviceInstanceContainingCommandAnnotations) {
        // A service with no public @Command methods yields an empty list, which the constructor
        // rejects with IllegalArgumentException.
        return new SwitchCommand(name, description, getHandlers(serviceInstanceContainingCommandAnnotations));
    }

    /**
     * Ctor. 
     * 
     * @param name
     * @param description
     * @param commands
     */
    public SwitchCommand(final String name, final String description, final List<ICommandLineCommand> commands) {
        // A null list throws NullPointerException here, before the constructor's own checks.
        this(name, description, commands.toArray(new ICommandLineCommand[commands.size()]));
    }

    @Override
    public String getName() {
        return m_name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.elverel.commandline.ICommandLineCommand#getShortDescription()
     */
    @Override
    public String getShortDescription() {
        return m_description;
    }

    @Override
    public String getHelpMessage() {
        LOGGER.trace("Generate help message for switch command '{}'.", m_name);
        String header = 
        	getShortDescription() + NEW_LINE + 
        	"Usage: " + getName() + " <command> ..." + NEW_LINE +
        	"Usage: " + getName() + " help <command>" + NEW_LINE;
        StringBuilder result = new StringBuilder(header);
        for (ICommandLineCommand command : m_commands) {
            // Each sub-command line ends with "\n" rather than the platform separator used in the
            // header.
            result.append("    ").append(command.getName()).append("\t: ").append(command.getShortDescription())
                    .append("\n");
        }

        return result.toString();
    }

    @Override
    public String execute(final String[] arguments) throws ArgumentValidationException {
        LOGGER.trace("Execute switch command '{}'.", getName());
        // && binds tighter than ||: "help" alone gives general help, but a help option in first
        // position does so whatever follows it.
        if (arguments.length == 0 // no args
                || isHelpOption(arguments[0]) // just -h/--help option
                || isHelpCommand(arguments[0]) && arguments.length == 1) { // just 'help' command
            LOGGER.trace("General help request.");
            return getHelpMessage();
        }

        String commandName = arguments[0];

        // Only the second argument is checked for a help option. Examples: "help foo", "foo
        // --help" and "foo -h bar" all return foo's help.
        if (isHelpCommand(commandName) // it's a 'help'
                || arguments.length > 1 && isHelpOption(arguments[1])){ // there is -h/--help option
            // get command help
            String targetCommandName = isHelpCommand(commandName) ? arguments[1] : arguments[0];
            LOGGER.trace("Try get help message for command '{}'", targetCommandName);
            // An unknown name throws ArgumentValidationException from findCommand.
            ICommandLineCommand targetCommand = findCommand(targetCommandName);
            return targetCommand.getHelpMessage();
        }

        // get execution parameters
        String[] commandArguments = Arrays.copyOfRange(arguments, 1, arguments.length);
        LOGGER.trace("Try execute command '{}'", commandName);
        ICommandLineCommand targetCommand = findCommand(arguments[0]);
        // Failures are logged with the command name and rethrown unchanged. Catching Exception
        // still compiles because only ArgumentValidationException can be rethrown as a checked
        // exception.
        try {
            return targetCommand.execute(commandArguments);
        } catch (Exception e) {
            LOGGER.error("Failed to execute command " + commandName, e);
            throw e;
        }
    }

    /**
     * Indicates if <code>commandName</code> means that this switch command should print help.
     * 
     * @param commandName The command name or parameter.
     * @return true if <code>commandName</code> should lead to help output; false otherwise.
     */
    private static boolean isHelpCommand(String commandName) {
        return commandName.equals("help");
    }

    /**
     * Indicates if <code>arg</code> is a help option.
     * 
     * @param arg The argument to check.
     * @return true if <code>arg</code> is one of the recognized help options; false otherwise.
     */
    private static boolean isHelpOption(String arg) {
        return arg.equals("-h") || arg.equals("/?") || arg.equals("-?") || arg.equals("--help") || arg.equals("-help");
    }
    
    private ICommandLineCommand findCommand(String argument) throws ArgumentValidationException {
        // Matching is exact and case-sensitive; with duplicate names the first one wins and later
        // ones are unreachable.
        for (ICommandLineCommand definition : m_commands) {
            if (argument.equals(definition.getName())) {
                return definition;
            }
        }

        LOGGER.error("Command not found: {}", argument);

        ArgumentValidationException.ValidationError validationError = new JewelCliValidationError(
                "ERROR: Command '" + argument + "' not found",
                ArgumentValidationException.ValidationError.ErrorType.UnexpectedValue);
        throw new ArgumentValidationException(validationError);
    }

    private static List<ICommandLineCommand> getHandlers(Object commandLineService) {
        Preconditions.checkNotNull(commandLineService, "serviceImplementation cannot be null");

        List<ICommandLineCommand> commands = new ArrayList<>();

        // getMethods returns public methods, inherited ones included, in no guaranteed order, so
        // the help listing order may vary. Overloaded annotated methods share a name, so only the
        // first found is reachable.
        for (final Method method : commandLineService.getClass().getMethods()) {
            if (method.isAnnotationPresent(Command.class)) {
                String description = method.getAnnotation(Command.class).description();

                commands.add(new SimpleCommand(method.getName(), description) {
                    /*
                     * (non-Javadoc)
                     * 
                     * @see com.elverel.commandline.SimpleCommand#run(java.lang.String[])
                     */
                    @Override
                    public void run(String[] arguments) {
                        try {
                            // Needed to invoke a public method declared in a class that is not
                            // itself public.
                            method.setAccessible(true);

                            // A varargs method gets the whole array as one argument. Otherwise
                            // each argument fills one String parameter, so the count must match
                            // exactly; a mismatch raises IllegalArgumentException.
                            if (method.isVarArgs()) {
                                method.invoke(commandLineService, (Object) arguments);
                            } else {
                                method.invoke(commandLineService, (Object[]) arguments);
                            }
                        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                            // Reflection failures, wrong argument counts included, surface as an
                            // unchecked IllegalStateException rather than
                            // ArgumentValidationException.
                            throw new IllegalStateException("Command Line operation failed to execute", e);
                        }
                    }
                });
            }
        }

        return commands;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(SwitchCommand.class);
    private static final String NEW_LINE = System.getProperty("line.separator");

    private final ICommandLineCommand[] m_commands;
    private final String m_name;
    private final String m_description;
}
