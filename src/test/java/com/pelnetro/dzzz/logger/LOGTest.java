/*
 * Checks the custom log collection in two ways. Through an adapter with logback off, records go
 * only to standard output. LOG's own store switch and enable level drop records before they are
 * written. Output and logback events are captured by LoggerTestSupport.
 */
package com.pelnetro.dzzz.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Job 3: the custom log collection, and the switches that gate its store.
 */
public class LOGTest extends LoggerTestSupport {
	
	@Test
	public void customHandlerStoresRecordsThroughLog() {
		LoggerAdapterFactory.init(this.custom("false"));
		LoggerAdapter logger = LoggerAdapterFactory.getLogger(LOGTest.class);
		
		// trace is below the debug level that custom() configures, so this record must be absent.
		logger.trace("pay", "dropped");
		logger.warn("pay", "declined", new IllegalStateException("card"));
		
		String stored = this.out.toString();
		// The stack trace must start on the line right after the record; \S+ matches the
		// timestamp.
		assertTrue(Pattern.compile("(?m)^appId=app1 host=host1 \\S+ WARN module=pay msg=declined\\Rjava.lang.IllegalStateException: card$").matcher(stored).find());
		assertFalse(stored.contains("dropped"));
		assertTrue(this.events.list.isEmpty());
	}
	
	@Test
	public void storeSwitchAndEnableLevelGateRecords() {
		// Runs with reset()'s defaults: the store switch is off, so neither this record nor the
		// data point below is written.
		LOG.error("module", "store off", null);
		LOG.createDataPoint().bigType("off").log();
		LogSettings.setStoreEnable(true);
		// With the gate at WARN, INFO falls below it and only the WARN record is written.
		Logger.setEnableLevel(LogLevel.WARN);
		LOG.info("module", "below", null);
		LOG.warn("module", "at level", null);
		
		String stored = this.out.toString();
		assertFalse(stored.contains("store off"));
		assertFalse(stored.contains("bigType=off"));
		assertFalse(stored.contains("below"));
		assertTrue(stored.contains("msg=at level"));
	}
}
