/*
 * Holds the switches and level the factory uses to build handlers, and pushes changes outward.
 * setCustom, setAppId and setLocalHost forward their values to other components, while
 * setLoggerLevel rewrites logback levels and every cached adapter. With no level configured,
 * getLoggerLevel falls back to the logback root level and keeps it.
 */
package com.pelnetro.dzzz.logger;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;

import com.pelnetro.dzzz.AppSetter;

import java.util.List;

import org.slf4j.LoggerFactory;

public class LoggerAdapterSetter {
	
	private boolean isCustom = false;
	private boolean isLogback = true;
	
	private LoggerLevelEnum loggerLevel;
	
	private boolean isAccessConfigCenter = false;
	
	private String appId;
	private String localHost;
	
	public boolean isLogback() {
		return isLogback;
	}
	
	public void setLogback(boolean isLogback) {
		this.isLogback = isLogback;
	}

	public boolean isCustom() {
		return isCustom;
	}

	public void setCustom(boolean isCustom) {
		LogSettings.setStoreEnable(isCustom);
		this.isCustom = isCustom;
	}
	
	/**
	 * Reads the root logger's level only once; after that it returns the cached value even if
	 * logback's root level changes.
	 */
	public LoggerLevelEnum getLoggerLevel() {
		if(loggerLevel == null){
			LoggerContext loggerContext = (LoggerContext)LoggerFactory.getILoggerFactory();
			ch.qos.logback.classic.Logger root = loggerContext.getLogger("ROOT");
			loggerLevel = LoggerLevelEnum.get(root.getLevel().levelStr);
		}
		return loggerLevel;
	}

	/**
	 * Order matters here. Logback loggers and all cached adapters first get the new level. Then
	 * classes registered with their own level in loggerLevels get that level back, so a class made
	 * with INFO stays at INFO after a switch to DEBUG. Each adapter passes the level on to its
	 * handlers, which for logback handlers rewrites their class logger.
	 */
	public void setLoggerLevel(LoggerLevelEnum loggerLevel) {
		this.loggerLevel = loggerLevel;
		LoggerContext loggerContext = (LoggerContext)LoggerFactory.getILoggerFactory();
		ch.qos.logback.classic.Logger root = loggerContext.getLogger("ROOT");
		root.setLevel(Level.toLevel(loggerLevel.getLevel()));
		
		List<ch.qos.logback.classic.Logger> loggerList = loggerContext.getLoggerList();
		for(ch.qos.logback.classic.Logger logger : loggerList){
			logger.setLevel(Level.toLevel(loggerLevel.getLevel()));
		}
		
		// 自定义日志
		Logger.setEnableLevel(LogLevel.TRACE);
		for(LoggerAdapter logger : LoggerAdapterFactory.loggers.values()){
			logger.setLevel(loggerLevel);
		}
		for(Class<?> clazz : LoggerAdapterFactory.loggerLevels.keySet()){
			LoggerAdapter logger = LoggerAdapterFactory.loggers.get(clazz);
			logger.setLevel(LoggerAdapterFactory.loggerLevels.get(clazz));
		}
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
		AppSetter.setAppId(appId);
	}

	public String getLocalHost() {
		return localHost;
	}

	public void setLocalHost(String localHost) {
		this.localHost = localHost;
		AppSetter.setLocalHost(localHost);
	}

	public boolean isAccessConfigCenter() {
		return isAccessConfigCenter;
	}

	public void setAccessConfigCenter(boolean accessConfigCenter) {
		isAccessConfigCenter = accessConfigCenter;
	}
}
