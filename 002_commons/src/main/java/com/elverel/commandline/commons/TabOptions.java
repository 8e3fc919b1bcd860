/*
 * Makes option lookups case-insensitive by lowercasing the queried name before delegating, so
 * options must be registered under lowercase names.
 */
package com.elverel.commandline.commons;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

public class TabOptions extends Options {

    @Override
    public boolean hasOption(String opt) {
        return super.hasOption( opt.toLowerCase() );
    }

    @Override
    public Option getOption(String opt) {
        return super.getOption( opt.toLowerCase() );
    }
}
