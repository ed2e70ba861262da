/*
 * Writes messages through the slf4j logger of the logged class after checking this handler's own
 * level. Whenever setLevel runs, it also sets that logback logger to the handler's level. Each
 * write builds a prefix from the caller's method and line (found by parseStackTrace), then the
 * module if it is not blank, then the message, all joined by two spaces. Failures are caught and
 * reported through this class's own logger.
 */
package com.pelnetro.dzzz.logger;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;

import java.io.Serializable;

import org.slf4j.LoggerFactory;

public class LoggerDefaultHandler extends AbstractLoggerHandler implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept apart from logger so that errors inside the handler are reported under this class's
	 * name, not the logged class's.
	 */
	private org.slf4j.Logger log = LoggerFactory.getLogger(LoggerDefaultHandler.class);
	
	private org.slf4j.Logger logger;
	/**
	 * Separator placed between the method:line prefix, the module and the message.
	 */
	private final String BLANK_SPACE = "  ";
	
	/**
	 * Reads the level from logback config. getLevel() is null when the class logger only inherits,
	 * so the level it inherits from its nearest configured parent, or ROOT, is used.
	 */
	public LoggerDefaultHandler(Class<?> clazz) {
		this.logger = LoggerFactory.getLogger(clazz);
		this.clazz = clazz;
		
		LoggerContext loggerContext = (LoggerContext)LoggerFactory.getILoggerFactory();
		
		Level level = loggerContext.getLogger(clazz).getLevel();
		if(level == null){
			level = loggerContext.getLogger(clazz).getEffectiveLevel();
		}
		this.loggerLevel = LoggerLevelEnum.get(level.levelStr);
	}

	/**
	 * Goes through setLevel, so building the handler also sets the class's logback logger to this
	 * level.
	 */
	public LoggerDefaultHandler(Class<?> clazz, LoggerLevelEnum loggerLevel) {
		this.logger = LoggerFactory.getLogger(clazz);
		this.clazz = clazz;
		this.setLevel(loggerLevel);
	}

	@Override
	public void setLevel(LoggerLevelEnum loggerLevel) {
		this.loggerLevel = loggerLevel;
		LoggerContext loggerContext = (LoggerContext)LoggerFactory.getILoggerFactory();
		// Overrides whatever level the logback configuration gave this class's logger.
		loggerContext.getLogger(clazz).setLevel(Level.toLevel(loggerLevel.getLevel()));
	}

	@Override
	public void trace(String module, String msg, Throwable e) {
		try {
			// Returns early when disabled, so suppressed messages never pay for the stack walk.
			if(!super.isTraceEnabled()){
				return;
			}
			// With a throwable, no caller frame is looked up.
			if(e != null){
				// A module that is null or only whitespace counts as absent: module "db" with msg
				// "x" gives "db  x", while module "  " gives just "x".
				logger.trace(module == null || "".equals(module.trim()) ? msg : module + BLANK_SPACE + msg, e);
			}else if(module == null || "".equals(module.trim())){
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.trace(msg);
				}else{
					logger.trace(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + msg);
				}
			}else{
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.trace(module + BLANK_SPACE + msg);
				}else{
					logger.trace(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + module + BLANK_SPACE + msg);
				}
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void debug(String module, String msg, Throwable e) {
		try {
			if(!super.isDebugEnabled()){
				return;
			}
			// debug, info and warn repeat trace's branches with the matching logback call.
			if(e != null){
				logger.debug(module == null || "".equals(module.trim()) ? msg : module + BLANK_SPACE + msg, e);
			}else if(module == null || "".equals(module.trim())){
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.debug(msg);
				}else{
					logger.debug(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + msg);
				}
			}else{
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.debug(module + BLANK_SPACE + msg);
				}else{
					logger.debug(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + module + BLANK_SPACE + msg);
				}
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void info(String module, String msg, Throwable e) {
		try {
			if(!super.isInfoEnabled()){
				return;
			}
			if(e != null){
				logger.info(module == null || "".equals(module.trim()) ? msg : module + BLANK_SPACE + msg, e);
			}else if(module == null || "".equals(module.trim())){
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.info(msg);
				}else{
					logger.info(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + msg);
				}
			}else{
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.info(module + BLANK_SPACE + msg);
				}else{
					logger.info(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + module + BLANK_SPACE + msg);
				}
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void warn(String module, String msg, Throwable e) {
		try {
			if(!super.isWarnEnabled()){
				return;
			}
			if(e != null){
				logger.warn(module == null || "".equals(module.trim()) ? msg : module + BLANK_SPACE + msg, e);
			}else if(module == null || "".equals(module.trim())){
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.warn(msg);
				}else{
					logger.warn(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + msg);
				}
			}else{
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.warn(module + BLANK_SPACE + msg);
				}else{
					logger.warn(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + module + BLANK_SPACE + msg);
				}
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void error(String module, String msg, Throwable e) {
		try {
			if(!super.isErrorEnabled()){
				return;
			}
			// Unlike the other levels, error always looks up the caller frame and passes the
			// throwable along, even when it is null. A throwable therefore keeps the method:line
			// prefix here.
			if(module == null || "".equals(module.trim())){
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.error(msg, e);
				}else{
					logger.error(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + msg, e);
				}
			}else{
				StackTraceElement stack = super.parseStackTrace(clazz);
				if(stack == null){
					logger.error(module + BLANK_SPACE + msg, e);
				}else{
					logger.error(stack.getMethodName() + ":" + stack.getLineNumber() + BLANK_SPACE + module + BLANK_SPACE + msg, e);
				}
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

}
