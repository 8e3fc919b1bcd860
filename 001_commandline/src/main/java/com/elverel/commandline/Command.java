package com.elverel.commandline;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Command line handler annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Command
{
	/**
	 * Command line options description.
	 * 
	 * @return The command options.
	 */
	String description();
}
