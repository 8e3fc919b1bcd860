/*
 * Checks that a SimpleCommand built from a name and a description passes the argument array to run
 * unchanged and that execute reports OK once run returns.
 */
package com.elverel.commandline;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import uk.co.flamingpenguin.jewel.cli.ArgumentValidationException;

public class SimpleCommandTest {
    @Test
    public void executeRunsWithTheArgumentsAndReturnsOk() throws ArgumentValidationException {
        final List<String> received = new ArrayList<>();
        SimpleCommand command = new SimpleCommand("touch", "Touches files") {
            @Override
            public void run(String[] arguments) {
                // Records the arguments so the test can compare them, in order, with what was
                // passed to execute.
                received.addAll(Arrays.asList(arguments));
            }
        };
        assertEquals("OK", command.execute(new String[] {"a", "b"}));
        assertEquals(Arrays.asList("a", "b"), received);
    }
}
