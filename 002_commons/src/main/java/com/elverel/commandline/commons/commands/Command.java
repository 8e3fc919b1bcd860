package com.elverel.commandline.commons.commands;

import org.apache.commons.cli.Options;

/**
 * Command is an abstract class that should be extended to make custom commands for the TableauCommandLine interface.
 *
 */

public abstract class Command {
    public abstract String getName();
    public abstract String getUsage();
    public abstract String getShortDescription();
    public abstract String getDescription();

    /**
     * By default adds no options and returns the given instance.
     */
    public Options getOptions(Options options) {
        return options;
    }

    public boolean isCallable() {
        return true;
    }
    /**
     * Hidden exactly when not callable, unless a subclass overrides this.
     */
    public boolean isHidden() { return !isCallable(); }

}
