package com.pelnetro.dzzz.logger;

/**
 * Level gate of the custom log collection: LOG stores no message record below the enable level.
 * Until it is first set, INFO and above pass.
 */
public class Logger {
	
	private static volatile LogLevel enableLevel = LogLevel.INFO;
	
	public static void setEnableLevel(LogLevel enableLevel) {
		Logger.enableLevel = enableLevel;
	}
	
	public static boolean isEnabled(LogLevel level) {
		return level.compareTo(enableLevel) >= 0;
	}
}
