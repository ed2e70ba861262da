/*
 * Builds and caches one LoggerAdapter per class, choosing its handlers from the static
 * LoggerAdapterSetter. init replaces that setter from properties. The setter's setLoggerLevel then
 * walks the two maps here to re-level adapters already handed out. Once an adapter is cached for a
 * class, later calls to either overload return it, whatever level they ask for.
 */
package com.pelnetro.dzzz.logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerAdapterFactory {
	
	/**
	 * Classes whose adapter was made with an explicit level; LoggerAdapterSetter.setLoggerLevel
	 * re-applies these after a global level change so they keep their own level.
	 */
	protected static ConcurrentHashMap<Class<?>, LoggerLevelEnum> loggerLevels = new ConcurrentHashMap<Class<?>, LoggerLevelEnum>();
	protected static ConcurrentHashMap<Class<?>, LoggerAdapter> loggers = new ConcurrentHashMap<Class<?>, LoggerAdapter>();
	protected static LoggerAdapterSetter setter = new LoggerAdapterSetter();
	
	/**
	 * Checks the map without locking, then again under the class lock, so two threads racing on a
	 * new class build only one adapter.
	 */
	public static LoggerAdapter getLogger(Class<?> clazz) {
		LoggerAdapter logger = loggers.get(clazz);
		if(logger != null){
			return logger;
		}
		synchronized (LoggerAdapterFactory.class) {
			logger = loggers.get(clazz);
			if(logger != null){
				return logger;
			}
			List<LoggerHandler> handlers = new ArrayList<LoggerHandler>();
			// With neither custom nor logback enabled, the list stays empty and the adapter
			// discards every message.
			if(setter.isCustom()){
				handlers.add(new LoggerCustomHandler(clazz, setter.getLoggerLevel()));
			}
			if(setter.isLogback()){
				// After init, the handler takes the setter's level; otherwise it reads the class's
				// level from the logback configuration.
				if(setter.isAccessConfigCenter()){
					handlers.add(new LoggerDefaultHandler(clazz, setter.getLoggerLevel()));
				}else{
					handlers.add(new LoggerDefaultHandler(clazz));
				}
			}
			
			logger = new LoggerAdapter(setter.getLoggerLevel(), handlers);
			loggers.put(clazz, logger);
			return logger;
		}
	}

	public static LoggerAdapter getLogger(Class<?> clazz, LoggerLevelEnum loggerLevel) {
		LoggerAdapter logger = loggers.get(clazz);
		if(logger != null){
			return logger;
		}
		synchronized (LoggerAdapterFactory.class) {
			logger = loggers.get(clazz);
			if(logger != null){
				return logger;
			}
			List<LoggerHandler> handlers = new ArrayList<LoggerHandler>();
			if(setter.isCustom()){
				handlers.add(new LoggerCustomHandler(clazz, loggerLevel));
			}
			if(setter.isLogback()){
				handlers.add(new LoggerDefaultHandler(clazz, loggerLevel));
			}
			logger = new LoggerAdapter(loggerLevel, handlers);
			loggers.put(clazz, logger);
			loggerLevels.put(clazz, loggerLevel);
			return logger;
		}
	}
	
	/**
	 * Does nothing unless logger.out.custom is "true", so the custom flag set below is true
	 * whenever this runs. setLoggerLevel re-levels existing adapters before the new setter is
	 * installed. The closing message goes through an adapter fixed at INFO.
	 */
	public static void init(Properties properties){
        String active = properties.getProperty("logger.out.custom", "false");
        if (! "true".equals(active)) {
            return;
        }
        
        LoggerAdapterSetter setter = new LoggerAdapterSetter();
        setter.setCustom("true".equals(properties.getProperty("logger.out.custom", "false")));
        setter.setLogback("true".equals(properties.getProperty("logger.out.logback", "true")));
        setter.setLoggerLevel(LoggerLevelEnum.get(properties.getProperty("logger.out.level", "info")));
        
        String appId = properties.getProperty("license.application.id");
        setter.setAppId(appId);
        
        String host = properties.getProperty("license.application.host");
        setter.setLocalHost(host);
        
        setter.setAccessConfigCenter(true);
        
        LoggerAdapterFactory.setSetter(setter);
        LoggerAdapterFactory.getLogger(LoggerAdapterFactory.class, LoggerLevelEnum.INFO)
            .info(appId + " [" + host + "] logger adapter setter config initialized");        
    }
	
	public static LoggerAdapterSetter getSetter() {
		return setter;
	}
	
	public static void setSetter(LoggerAdapterSetter setter) {
		LoggerAdapterFactory.setter = setter;
	}
}
