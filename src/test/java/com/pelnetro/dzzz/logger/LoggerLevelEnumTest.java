/*
 * Checks LoggerLevelEnum's two rules: get parses a name regardless of case, and check passes a
 * level at or above the threshold given first.
 */
package com.pelnetro.dzzz.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The level rules every handler's filter rests on.
 */
public class LoggerLevelEnumTest {
	
	@Test
	public void getIgnoresCaseAndFallsBackToError() {
		assertEquals(LoggerLevelEnum.WARN, LoggerLevelEnum.get("warn"));
		// An unknown name falls back to ERROR instead of throwing.
		assertEquals(LoggerLevelEnum.ERROR, LoggerLevelEnum.get("verbose"));
	}
	
	@Test
	public void checkPassesAtOrAboveTheThreshold() {
		assertTrue(LoggerLevelEnum.check(LoggerLevelEnum.INFO, LoggerLevelEnum.INFO));
		assertTrue(LoggerLevelEnum.check(LoggerLevelEnum.INFO, LoggerLevelEnum.ERROR));
		// Argument order matters: the threshold comes first and the level under test second.
		assertFalse(LoggerLevelEnum.check(LoggerLevelEnum.INFO, LoggerLevelEnum.DEBUG));
	}
}
