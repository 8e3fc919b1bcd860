/*
 * Tests JewelCliCommand through a small copy command whose options are declared as an annotated
 * interface. execute is expected to parse the argument strings into that interface and pass it to
 * the subclass's execute. The test expects the command name to equal the application attribute,
 * and the help message to put the short description before the option list.
 */
package com.elverel.commandline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException;
import uk.co.flamingpenguin.jewel.cli.CommandLineInterface;
import uk.co.flamingpenguin.jewel.cli.Option;

public class JewelCliCommandTest {
    @CommandLineInterface(application = "copy")
    public interface CopyArguments {
        @Option(shortName = "s", description = "Source file")
        String getSource();

        @Option(shortName = "n", defaultValue = "1", description = "Number of copies")
        int getCount();
    }

    /**
     * Hands the options interface class to the base constructor; execute formats both parsed
     * values into one string so a single assertion can check them.
     */
    static class CopyCommand extends JewelCliCommand<CopyArguments> {
        CopyCommand() {
            super(CopyArguments.class);
        }

        @Override
        public String getShortDescription() {
            return "Copies a file";
        }

        @Override
        protected String execute(CopyArguments parameters) {
            return parameters.getCount() + " x " + parameters.getSource();
        }
    }

    @Test
    public void executeParsesTheArgumentsIntoTheInterface() throws ArgumentValidationException {
        CopyCommand command = new CopyCommand();
        assertEquals("copy", command.getName());
        // Mixes a long form and a short form of the options; with n given as 3 the result is 3 x
        // a.txt, so the default of 1 is not used.
        assertEquals("3 x a.txt", command.execute(new String[] {"--source", "a.txt", "-n", "3"}));
    }

    @Test
    public void helpMessageIsTheDescriptionThenTheOptions() {
        String help = new CopyCommand().getHelpMessage();
        assertTrue(help, help.startsWith("Copies a file" + System.getProperty("line.separator")));
        assertTrue(help, help.contains("--source") && help.contains("--count"));
    }

    @Test(expected = ArgumentValidationException.class)
    public void aWordForAnIntOptionIsRejected() throws ArgumentValidationException {
        new CopyCommand().execute(new String[] {"-s", "a.txt", "-n", "many"});
    }
}
