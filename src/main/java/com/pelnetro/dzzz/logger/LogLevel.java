package com.pelnetro.dzzz.logger;

/**
 * Levels of the custom log collection, one for each of LOG's methods, in rising order.
 */
public enum LogLevel {
	TRACE,
	DEBUG,
	INFO,
	WARN,
	ERROR
}
