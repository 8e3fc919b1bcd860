package com.elverel.commandline.commons;

import org.apache.commons.cli.AlreadySelectedException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionGroup;

/**
 * An OptionGroup whose options are mutually exclusive, but which allows the
 * same option to be selected repeatedly. Selecting a different option of the
 * group than the one already selected throws an {@link AlreadySelectedException}.
 */
public class TabOptionGroup extends OptionGroup {

    /**
     * The selection is kept here rather than in OptionGroup. It is keyed by the short name when
     * present, otherwise by the long name.
     */
    private String m_selected;

    /**
     * Set the option as selected.
     *
     * @param option - The option to select.
     * @throws org.apache.commons.cli.AlreadySelectedException if a different option of this group is already selected
     */
    @Override
    public void setSelected( Option option ) throws AlreadySelectedException {
        // Selecting the same option again is allowed, for example "--verbose --verbose". Any other
        // option of the group throws.
        if (m_selected != null && !m_selected.equals(getOptionKey(option))) {
            throw new AlreadySelectedException( this, option );
        } else {
            m_selected = getOptionKey(option);
        }
    }

    /**
     * Gets the selected option.
     *
     * @return The selected option
     */
    @Override
    public String getSelected() {
        return m_selected;
    }

    private String getOptionKey(Option option) {
        return option.getOpt() == null ? option.getLongOpt() : option.getOpt();
    }
}
