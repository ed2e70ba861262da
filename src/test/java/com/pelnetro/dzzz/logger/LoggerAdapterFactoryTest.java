/*
 * Checks the adapter side against a freshly reset logback context. Adapters are cached per class,
 * and messages carry the calling method, line and module. Levels fall back to inherited logback
 * levels, and init reads the logger.out properties. Global, pinned and per-adapter levels gate
 * what reaches logback. Every count reads the ListAppender that LoggerTestSupport hangs on ROOT,
 * so an event counted there has passed both the adapter and logback.
 */
package com.pelnetro.dzzz.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.Level;

import java.util.Properties;

import org.junit.Test;

/**
 * Jobs 1, 2, 4, 5 and 6: logging through logback, configuring from properties and changing levels.
 */
public class LoggerAdapterFactoryTest extends LoggerTestSupport {
	
	@Test
	public void logsThroughLogbackWithCallerModuleAndClassLevel() {
		// INFO on this class's logback logger drops the debug call below, so exactly two events
		// are expected.
		this.context.getLogger(LoggerAdapterFactoryTest.class).setLevel(Level.INFO);
		LoggerAdapter logger = LoggerAdapterFactory.getLogger(LoggerAdapterFactoryTest.class);
		assertSame(logger, LoggerAdapterFactory.getLogger(LoggerAdapterFactoryTest.class));
		
		logger.debug("dropped");
		logger.info("order", "accepted");
		logger.warn(" ", "blank module");
		
		assertEquals(2, this.events.list.size());
		assertEquals(LoggerAdapterFactoryTest.class.getName(), this.events.list.get(0).getLoggerName());
		// Expected format: caller method, colon, line, two spaces, module, two spaces, message;
		// the blank module in the next call is left out entirely.
		assertTrue(this.events.list.get(0).getFormattedMessage().matches("logsThroughLogbackWithCallerModuleAndClassLevel:\\d+  order  accepted"));
		assertTrue(this.lastMessage().matches("logsThroughLogbackWithCallerModuleAndClassLevel:\\d+  blank module"));
	}
	
	@Test
	public void levelFallsBackToInheritedLogbackLevel() {
		// No level is set on this class, so the setter must report the level inherited from ROOT.
		this.context.getLogger("ROOT").setLevel(Level.WARN);
		assertEquals(LoggerLevelEnum.WARN, new LoggerAdapterSetter().getLoggerLevel());
		assertFalse(LoggerAdapterFactory.getLogger(LoggerAdapterFactoryTest.class).isInfoEnabled());
		// A level on the package logger overrides ROOT for every class under it.
		this.context.getLogger("com.pelnetro.dzzz").setLevel(Level.DEBUG);
		assertTrue(new LoggerDefaultHandler(LoggerAdapterFactoryTest.class).isDebugEnabled());
	}
	
	@Test
	public void initInstallsSetterFromProperties() {
		Properties properties = this.custom("true");
		// Mixed case is accepted because LoggerLevelEnum.get ignores case.
		properties.setProperty("logger.out.level", "WaRn");
		LoggerAdapterFactory.init(properties);
		
		LoggerAdapterSetter setter = LoggerAdapterFactory.getSetter();
		assertTrue(setter.isCustom());
		assertTrue(setter.isLogback());
		assertEquals(LoggerLevelEnum.WARN, setter.getLoggerLevel());
		// init is expected to announce itself with one INFO event that carries the app id and
		// host.
		assertEquals(Level.INFO, this.events.list.get(0).getLevel());
		assertTrue(this.lastMessage().endsWith("  app1 [host1] logger adapter setter config initialized"));
	}
	
	@Test
	public void initWithoutCustomChangesNothing() {
		LoggerAdapterSetter setter = LoggerAdapterFactory.getSetter();
		Properties properties = this.custom("true");
		// Any value other than true is expected to leave the earlier setter in place and logback
		// untouched.
		properties.setProperty("logger.out.custom", "yes");
		LoggerAdapterFactory.init(properties);
		
		assertSame(setter, LoggerAdapterFactory.getSetter());
		assertTrue(this.events.list.isEmpty());
	}
	
	@Test
	public void globalLevelSetsLogbackAdaptersAndOpensCustomLog() {
		ch.qos.logback.classic.Logger other = this.context.getLogger("other");
		other.setLevel(Level.TRACE);
		LoggerAdapter logger = LoggerAdapterFactory.getLogger(LoggerAdapterFactoryTest.class);
		
		// The global level must overwrite every logback logger's level, including ones set by
		// hand, and lower LOG's gate, so that trace passes once the store switch is on.
		LoggerAdapterFactory.getSetter().setLoggerLevel(LoggerLevelEnum.ERROR);
		
		assertEquals(Level.ERROR, this.context.getLogger("ROOT").getLevel());
		assertEquals(Level.ERROR, other.getLevel());
		assertFalse(logger.isWarnEnabled());
		logger.warn("dropped");
		assertTrue(this.events.list.isEmpty());
		LogSettings.setStoreEnable(true);
		LOG.trace("module", "opened", null);
		assertTrue(this.out.toString().contains("msg=opened"));
	}
	
	@Test
	public void pinnedClassKeepsItsLevelThroughGlobalChanges() {
		// Giving a level together with the class pins it, so the later global TRACE does not move
		// it.
		LoggerAdapter pinned = LoggerAdapterFactory.getLogger(LoggerAdapterFactoryTest.class, LoggerLevelEnum.WARN);
		
		LoggerAdapterFactory.getSetter().setLoggerLevel(LoggerLevelEnum.TRACE);
		
		assertFalse(pinned.isInfoEnabled());
		assertEquals(Level.WARN, this.context.getLogger(LoggerAdapterFactoryTest.class).getLevel());
		pinned.info("dropped");
		pinned.warn("kept");
		assertEquals(1, this.events.list.size());
	}
	
	@Test
	public void adapterLevelGatesItsHandlers() {
		LoggerAdapter logger = LoggerAdapterFactory.getLogger(LoggerAdapterFactoryTest.class);
		
		// The adapter's own level filters its calls: warn is dropped and error passes.
		logger.setLevel(LoggerLevelEnum.ERROR);
		
		assertFalse(logger.isWarnEnabled());
		assertTrue(logger.isErrorEnabled());
		logger.warn("dropped");
		logger.error("kept");
		assertEquals(1, this.events.list.size());
	}
}
