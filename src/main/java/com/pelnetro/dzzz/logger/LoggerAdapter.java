/*
 * Fans each logging call out to every handler in its list, in list order. The short overloads fill
 * in a null module or throwable and reach the three-argument forms. Those forms do no level check
 * themselves, so each handler does its own filtering. The adapter's own loggerLevel only answers
 * the isXxxEnabled queries, and setLevel keeps it in step with every handler.
 */
package com.pelnetro.dzzz.logger;

import java.util.ArrayList;
import java.util.List;

public class LoggerAdapter {
	private LoggerLevelEnum loggerLevel;
	/**
	 * Replaced by the list passed to the constructor, which is used as given; an empty list makes
	 * every logging call do nothing.
	 */
	private List<LoggerHandler> handlers = new ArrayList<LoggerHandler>();
	
	
	public LoggerAdapter(final LoggerLevelEnum loggerLevel, List<LoggerHandler> handlers) {
		this.loggerLevel = loggerLevel;
		this.handlers = handlers;
	}

	/**
	 * Also pushes the level to each handler, so for a LoggerDefaultHandler this changes the
	 * logback level of its class's logger.
	 */
	public void setLevel(final LoggerLevelEnum loggerLevel) {
		this.loggerLevel = loggerLevel;
		for (LoggerHandler handler : this.handlers) {
			handler.setLevel(loggerLevel);
		}
	}
	
	/**
	 * Answers from the adapter's level. A LoggerDefaultHandler built from the logback
	 * configuration may hold a different level until setLevel runs.
	 */
	private boolean check(LoggerLevelEnum level) {
		return LoggerLevelEnum.check(loggerLevel, level);
	}

	public boolean isTraceEnabled() {
		return this.check(LoggerLevelEnum.TRACE);
	}

	public void trace(String msg) {
		this.trace(null, msg, null);
	}

	public void trace(String module, String msg) {
		this.trace(module, msg, null);
	}

	public void trace(String msg, Throwable e) {
		this.trace(null, msg, e);
	}

	/**
	 * LoggerCustomHandler and LoggerDefaultHandler catch their own exceptions, so a failure in one
	 * does not stop the next.
	 */
	public void trace(String module, String msg, Throwable e) {
		for (LoggerHandler handler : this.handlers) {
			handler.trace(module, msg, e);
		}
	}

	public boolean isDebugEnabled() {
		return this.check(LoggerLevelEnum.DEBUG);
	}

	public void debug(String msg) {
		this.debug(null, msg, null);
	}

	public void debug(String module, String msg) {
		this.debug(module, msg, null);
	}

	public void debug(String msg, Throwable e) {
		this.debug(null, msg, e);
	}

	public void debug(String module, String msg, Throwable e) {
		for (LoggerHandler handler : this.handlers) {
			handler.debug(module, msg, e);
		}
	}

	public boolean isInfoEnabled() {
		return this.check(LoggerLevelEnum.INFO);
	}

	public void info(String msg) {
		this.info(null, msg, null);
	}

	public void info(String module, String msg) {
		this.info(module, msg, null);
	}

	public void info(String msg, Throwable e) {
		this.info(null, msg, e);
	}

	public void info(String module, String msg, Throwable e) {
		for (LoggerHandler handler : this.handlers) {
			handler.info(module, msg, e);
		}
	}

	public boolean isWarnEnabled() {
		return this.check(LoggerLevelEnum.WARN);
	}

	public void warn(String msg) {
		this.warn(null, msg, null);
	}

	public void warn(String msg, Throwable e) {
		this.warn(null, msg, e);
	}

	public void warn(String module, String msg) {
		this.warn(module, msg, null);
	}

	public void warn(String module, String msg, Throwable e) {
		for (LoggerHandler handler : this.handlers) {
			handler.warn(module, msg, e);
		}
	}

	public boolean isErrorEnabled() {
		return this.check(LoggerLevelEnum.ERROR);
	}

	public void error(String msg) {
		this.error(null, msg, null);
	}

	public void error(String msg, Throwable e) {
		this.error(null, msg, e);
	}

	public void error(String module, String msg) {
		this.error(module, msg, null);
	}

	public void error(String module, String msg, Throwable e) {
		for (LoggerHandler handler : this.handlers) {
			handler.error(module, msg, e);
		}
	}
}
