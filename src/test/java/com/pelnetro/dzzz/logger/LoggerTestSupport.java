/*
 * Base class for the logger tests. Before each test it empties the factory's static adapter and
 * level caches, installs a fresh setter, and turns the custom store off with its gate at INFO. It
 * also resets logback, hangs a ListAppender on ROOT, and swaps standard output for a buffer. All
 * of this state is static, so without the reset one test's levels and records would leak into the
 * next.
 */
package com.pelnetro.dzzz.logger;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.slf4j.LoggerFactory;

/**
 * Resets the factory's static caches, logback and the custom log collection before each test, and
 * captures logback's events and standard output.
 */
public abstract class LoggerTestSupport {
	
	/**
	 * The cast requires logback to be the SLF4J binding on the test classpath.
	 */
	protected LoggerContext context = (LoggerContext)LoggerFactory.getILoggerFactory();
	protected ListAppender<ILoggingEvent> events = new ListAppender<ILoggingEvent>();
	protected ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream systemOut = System.out;
	
	@Before
	public void reset() {
		LoggerAdapterFactory.loggers.clear();
		LoggerAdapterFactory.loggerLevels.clear();
		LoggerAdapterFactory.setSetter(new LoggerAdapterSetter());
		LogSettings.setStoreEnable(false);
		Logger.setEnableLevel(LogLevel.INFO);
		// reset() drops appenders and levels, so the appender is started and attached only
		// afterwards; ROOT is where every logger's events arrive.
		this.context.reset();
		this.events.start();
		this.context.getLogger("ROOT").addAppender(this.events);
		// Autoflush puts each println into the buffer at once, and LOG reads System.out on every
		// write, so the swap takes effect.
		System.setOut(new PrintStream(this.out, true));
	}
	
	@After
	public void restore() {
		// Restores the console stream captured when the instance was built.
		System.setOut(this.systemOut);
	}
	
	/**
	 * Builds init properties with the custom collection on, level debug, and app id app1 on host1;
	 * the argument sets whether logback output stays on.
	 */
	protected Properties custom(String logback) {
		Properties properties = new Properties();
		properties.setProperty("logger.out.custom", "true");
		properties.setProperty("logger.out.logback", logback);
		properties.setProperty("logger.out.level", "debug");
		properties.setProperty("license.application.id", "app1");
		properties.setProperty("license.application.host", "host1");
		return properties;
	}
	
	protected String lastMessage() {
		return this.events.list.get(this.events.list.size() - 1).getFormattedMessage();
	}
}
