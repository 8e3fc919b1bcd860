/*
 * Holds the three forms of one command-line switch whose value must be hidden when arguments are
 * logged: the full long name, its shortest accepted abbreviation, and an optional short name. The
 * constructor normalises each form once, so the getters return the stored forms, and equality and
 * hashing cover all three fields, which gives value-based members in the Set that
 * CommandLineUtils.cleanseCommandLine takes.
 */
package com.elverel.commandline.commons;

import com.google.common.base.Objects;

import java.util.Optional;

public class ArgToObscure {
    private Optional<String> m_shortOption;
    private String m_minimalLongOption;
    private String m_longOption;

    /**
     * An empty shortOption stays empty, but a null one throws at isPresent.
     */
    public ArgToObscure(String longOption, String minimalLongOption, Optional<String> shortOption) {
        // Options starting with "--" are stored with only the first dash stripped, so they compare the same way
        // as the arguments handled in CommandLineUtils.cleanseCommandLine.
        m_shortOption = shortOption.isPresent() ? Optional.of(stripFirstDash(shortOption.get())) : Optional.empty();
        m_minimalLongOption = stripFirstDash(minimalLongOption);
        m_longOption = stripFirstDash(longOption);
    }

    /**
     * Removes one dash only when the option begins with two, so "--pass" becomes "-pass" while
     * "-p" and "pass" come back unchanged.
     */
    private String stripFirstDash(String option) {
        if (option.startsWith("--")) {
            return option.substring(1);
        }
        return option;
    }

    public Optional<String> getShortOption() {
        return m_shortOption;
    }

    public String getLongOption() {
        return m_longOption;
    }

    public String getMinimalLongOption() {
        return m_minimalLongOption;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ArgToObscure that = (ArgToObscure) o;
        return Objects.equal(m_shortOption, that.m_shortOption) &&
                Objects.equal(m_minimalLongOption, that.m_minimalLongOption) &&
                Objects.equal(m_longOption, that.m_longOption);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(m_shortOption, m_minimalLongOption, m_longOption);
    }
}
