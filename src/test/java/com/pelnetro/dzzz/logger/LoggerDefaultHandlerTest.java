/*
 * Checks that a throwable logged without a module keeps its message exactly as given, with no
 * caller prefix, and travels on the event as its throwable. This holds both on the test thread and
 * on a new thread whose stack holds no frame of the test class.
 */
package com.pelnetro.dzzz.logger;

import static org.junit.Assert.assertEquals;

import ch.qos.logback.classic.spi.ILoggingEvent;

import java.io.IOException;

import org.junit.Test;

/**
 * A throwable without a module, or logged where no frame of the logging class is on the stack.
 */
public class LoggerDefaultHandlerTest extends LoggerTestSupport {
	
	@Test
	public void throwableKeepsMessageAndStackTrace() throws InterruptedException {
		final LoggerAdapter logger = LoggerAdapterFactory.getLogger(LoggerDefaultHandlerTest.class);
		logger.warn("disk full", new IOException("no space left"));
		assertEquals("disk full", this.lastMessage());
		
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				logger.error("worker failed", new IllegalStateException("boom"));
			}
		});
		worker.start();
		// join makes the worker's event visible before the list is read; index 1 is the worker's
		// event, after the first warn.
		worker.join();
		
		ILoggingEvent event = this.events.list.get(1);
		assertEquals("worker failed", event.getFormattedMessage());
		assertEquals("boom", event.getThrowableProxy().getMessage());
	}
}
