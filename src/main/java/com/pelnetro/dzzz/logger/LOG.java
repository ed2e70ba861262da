package com.pelnetro.dzzz.logger;

import com.pelnetro.dzzz.AppSetter;

import java.io.PrintStream;
import java.time.LocalDateTime;

/**
 * Entry of the custom log collection. Each record is written as one line to standard output, with
 * the throwable's stack trace, if any, on the lines after it.
 */
public class LOG {
	
	public static void trace(String module, String msg, Throwable e) {
		store(LogLevel.TRACE, module, msg, e);
	}
	
	public static void debug(String module, String msg, Throwable e) {
		store(LogLevel.DEBUG, module, msg, e);
	}
	
	public static void info(String module, String msg, Throwable e) {
		store(LogLevel.INFO, module, msg, e);
	}
	
	public static void warn(String module, String msg, Throwable e) {
		store(LogLevel.WARN, module, msg, e);
	}
	
	public static void error(String module, String msg, Throwable e) {
		store(LogLevel.ERROR, module, msg, e);
	}
	
	public static DataPoint createDataPoint() {
		return new DataPoint();
	}
	
	/**
	 * Nothing is stored while the store switch is off or below Logger's enable level.
	 */
	private static void store(LogLevel level, String module, String msg, Throwable e) {
		if(!LogSettings.isStoreEnable() || !Logger.isEnabled(level)){
			return;
		}
		write(LocalDateTime.now() + " " + level + " module=" + module + " msg=" + msg, e);
	}
	
	/**
	 * Prefixes the record with the application's id and host. Shared with DataPoint.
	 */
	static void write(String record, Throwable e) {
		PrintStream out = System.out;
		synchronized (out) {
			out.println("appId=" + AppSetter.getAppId() + " host=" + AppSetter.getLocalHost() + " " + record);
			if(e != null){
				e.printStackTrace(out);
			}
		}
	}
}
