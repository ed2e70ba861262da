/*
 * Defines what the adapter calls on each handler: a level setter, plus, for each of the five
 * levels, an enabled test and four overloads that differ by optional module and throwable.
 */
package com.pelnetro.dzzz.logger;

public interface LoggerHandler {
	
	public void setLevel(final LoggerLevelEnum loggerLevel);
	
	public boolean isTraceEnabled();
	public void trace(String msg);
	public void trace(String module, String msg);
	public void trace(String msg, Throwable e);
	/**
	 * The full form; AbstractLoggerHandler forwards the shorter overloads here with null for
	 * whatever was left out.
	 */
	public void trace(String module, String msg, Throwable e);
	
	public boolean isDebugEnabled();
	public void debug(String msg);
	public void debug(String module, String msg);
	public void debug(String msg, Throwable e);
	public void debug(String module, String msg, Throwable e);
	
	public boolean isInfoEnabled();
	public void info(String msg);
	public void info(String module, String msg);
	public void info(String msg, Throwable e);
	public void info(String module, String msg, Throwable e);
	
	public boolean isWarnEnabled();
	public void warn(String msg);
	public void warn(String msg, Throwable e);
	public void warn(String module, String msg);
	public void warn(String module, String msg, Throwable e);
	
	public boolean isErrorEnabled();
	public void error(String msg);
	public void error(String msg, Throwable e);
	public void error(String module, String msg);
	public void error(String module, String msg, Throwable e);
}
