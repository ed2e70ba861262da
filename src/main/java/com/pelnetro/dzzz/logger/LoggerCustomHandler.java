/*
 * Sends messages to LOG when this handler's own level allows them, using the inherited
 * isXxxEnabled tests. Its level is only stored, never pushed to logback. Any exception from the
 * check or the write is caught and logged through this class's slf4j logger instead of reaching
 * the caller.
 */
package com.pelnetro.dzzz.logger;

import java.io.Serializable;

import org.slf4j.LoggerFactory;

public class LoggerCustomHandler extends AbstractLoggerHandler implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private org.slf4j.Logger log = LoggerFactory.getLogger(LoggerCustomHandler.class);
	
	public LoggerCustomHandler(Class<?> clazz, LoggerLevelEnum loggerLevel) {
		this.clazz = clazz;
		this.loggerLevel = loggerLevel;
	}

	@Override
	public void setLevel(LoggerLevelEnum loggerLevel) {
		this.loggerLevel = loggerLevel;
	}

	@Override
	public void trace(String module, String msg, Throwable e) {
		try {
			if(super.isTraceEnabled()){
				LOG.trace(module, msg, e);
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void debug(String module, String msg, Throwable e) {
		try {
			if(super.isDebugEnabled()){
				LOG.debug(module, msg, e);
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void info(String module, String msg, Throwable e) {
		try {
			if(super.isInfoEnabled()){
				LOG.info(module, msg, e);
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void warn(String module, String msg, Throwable e) {
		try {
			if(super.isWarnEnabled()){
				//自定义日志收集
				LOG.warn(module, msg, e);
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void error(String module, String msg, Throwable e) {
		try {
			if(super.isErrorEnabled()){
				//自定义日志收集
				LOG.error(module, msg, e);
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

}
