/*
 * Checks that DatePointLogger turns a request's fields into one DataPoint record on standard
 * output, and that close() clears those fields. Each test initialises the factory with the custom
 * collection on, fills the object got from get(), logs, and matches the captured output. The
 * @After close() keeps one test's fields out of the next.
 */
package com.pelnetro.dzzz.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

/**
 * Job 7: a request recorded as one data point.
 */
public class DatePointLoggerTest extends LoggerTestSupport {
	
	@After
	public void close() {
		DatePointLogger.get().close();
	}
	
	@Test
	public void logStoresRequestAsDataPoint() {
		LoggerAdapterFactory.init(this.custom("true"));
		DatePointLogger point = DatePointLogger.get();
		assertSame(point, DatePointLogger.get());
		point.setBeginTime(System.currentTimeMillis() - 50);
		point.setBigType("order");
		point.setSmallType("pay");
		point.setParameters("id=7");
		point.setViewName("order/pay");
		point.setBrowsertype("Chrome");
		point.setData("ok");
		point.setThrowable(new IllegalStateException("late"));
		
		point.log(null);
		
		// Pins the slot mapping and its order: parameters to TEXT0, browser to KEY2, view name to
		// KEY0, data to TEXT2, the throwable's toString to TEXT3, and elapsed time to COUNT0.
		Matcher matcher = Pattern.compile("appId=app1 host=host1 bigType=order smallType=pay COUNT0=(\\d+) TEXT0=id=7 KEY2=Chrome KEY0=order/pay TEXT2=ok TEXT3=java.lang.IllegalStateException: late").matcher(this.out.toString());
		assertTrue(matcher.find());
		// The begin time was set 50 ms in the past, so the elapsed COUNT0 must be at least 50.
		assertTrue(Long.parseLong(matcher.group(1)) >= 50);
	}
	
	@Test
	public void outParameterAndCloseLeaveDataOut() {
		LoggerAdapterFactory.init(this.custom("true"));
		DatePointLogger point = DatePointLogger.get();
		point.setBigType("order");
		point.setData("secret");
		// With "1" the record is expected to leave out the data field, so "secret" never reaches
		// the output.
		point.log("1");
		point.close();
		// After close, get() yields cleared fields, so this record shows bigType=null.
		DatePointLogger.get().log("0");
		
		String stored = this.out.toString();
		assertTrue(stored.contains("bigType=order"));
		assertTrue(stored.contains("bigType=null"));
		assertFalse(stored.contains("secret"));
	}
}
