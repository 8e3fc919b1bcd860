package com.elverel.commandline.commons;

import org.apache.commons.cli.Option;

/**
 * Used to specify an option and its negation ("no-" prefix). Use setSelected
 * to set whether the option group is true or false by indicating the positive
 * or the negative selection of the OptionGroup.
 */
public class TabNegatedOptionGroup extends TabOptionGroup {
    public TabNegatedOptionGroup(String optionName, String description) {
        addOption(new Option(null, optionName, false, description));
        // Both options are long-only and take no argument. Giving both "--name" and "--no-name"
        // throws AlreadySelectedException.
        addOption(new Option(null, "no-" + optionName, false, description));
    }
}
