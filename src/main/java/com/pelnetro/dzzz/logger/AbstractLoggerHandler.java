/*
 * Supplies the shared level state and all the short overloads for handlers. Each one- or
 * two-argument trace, debug, info, warn and error call forwards to the three-argument form,
 * passing null for the missing module or throwable. A subclass therefore only writes setLevel and
 * the five full methods. Level checks go through check, which reads this handler's own loggerLevel
 * rather than the adapter's. parseStackTrace lets subclasses find the caller's frame.
 */
package com.pelnetro.dzzz.logger;

public abstract class AbstractLoggerHandler implements LoggerHandler {
	/**
	 * Set by subclass constructors and by setLevel; every isXxxEnabled test reads it.
	 */
	protected LoggerLevelEnum loggerLevel;
	protected Class<?> clazz;
	
	protected boolean check(LoggerLevelEnum level) {
		return LoggerLevelEnum.check(loggerLevel, level);
	}

	@Override
	public boolean isTraceEnabled() {
		return this.check(LoggerLevelEnum.TRACE);
	}

	@Override
	public void trace(String msg) {
		this.trace(null, msg, null);
	}

	@Override
	public void trace(String module, String msg) {
		this.trace(module, msg, null);
	}

	@Override
	public void trace(String msg, Throwable e) {
		this.trace(null, msg, e);
	}

	@Override
	public boolean isDebugEnabled() {
		return this.check(LoggerLevelEnum.DEBUG);
	}

	@Override
	public void debug(String msg) {
		this.debug(null, msg, null);
	}

	@Override
	public void debug(String module, String msg) {
		this.debug(module, msg, null);
	}

	@Override
	public void debug(String msg, Throwable e) {
		this.debug(null, msg, e);
	}

	@Override
	public boolean isInfoEnabled() {
		return this.check(LoggerLevelEnum.INFO);
	}

	@Override
	public void info(String msg) {
		this.info(null, msg, null);
	}

	@Override
	public void info(String module, String msg) {
		this.info(module, msg, null);
	}

	@Override
	public void info(String msg, Throwable e) {
		this.info(null, msg, e);
	}

	@Override
	public boolean isWarnEnabled() {
		return this.check(LoggerLevelEnum.WARN);
	}

	@Override
	public void warn(String msg) {
		this.warn(null, msg, null);
	}

	@Override
	public void warn(String msg, Throwable e) {
		this.warn(null, msg, e);
	}

	@Override
	public void warn(String module, String msg) {
		this.warn(module, msg, null);
	}

	@Override
	public boolean isErrorEnabled() {
		return this.check(LoggerLevelEnum.ERROR);
	}

	@Override
	public void error(String msg) {
		this.error(null, msg, null);
	}

	@Override
	public void error(String msg, Throwable e) {
		this.error(null, msg, e);
	}

	@Override
	public void error(String module, String msg) {
		this.error(module, msg, null);
	}
	
	protected StackTraceElement parseStackTrace(Class<?> clazz){
		for(StackTraceElement trace : new Throwable().getStackTrace()){
			if(trace.getClassName().equals(clazz.getName())){
				return trace;
			}
		}
		return null;
	}
}
