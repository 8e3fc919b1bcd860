/*
 * Checks that a Command reporting itself as not callable counts as hidden.
 */
package com.elverel.commandline.commons.commands;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandTest {
    @Test
    public void aCommandThatIsNotCallableIsHidden() {
        // The anonymous Command overrides five members but not isHidden, so the test exercises
        // Command's own isHidden with isCallable returning false.
        Command command = new Command() {
            @Override
            public String getName() {
                return "internal";
            }

            @Override
            public String getUsage() {
                return "internal";
            }

            @Override
            public String getShortDescription() {
                return "Internal command";
            }

            @Override
            public String getDescription() {
                return "Internal command";
            }

            @Override
            public boolean isCallable() {
                return false;
            }
        };
        assertTrue(command.isHidden());
    }
}
