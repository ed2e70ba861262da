/*
 * Runs the library the way an application would. It loads properties from the file named by the
 * first argument and initialises the factory with them. It then logs at four levels through one
 * adapter, fills and logs one request record, and raises the global level to WARN so that the
 * later INFO call is dropped.
 */
import com.pelnetro.dzzz.logger.DatePointLogger;
import com.pelnetro.dzzz.logger.LoggerAdapter;
import com.pelnetro.dzzz.logger.LoggerAdapterFactory;
import com.pelnetro.dzzz.logger.LoggerLevelEnum;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Uses the library as an application does: configures it from the properties file named on the
 * command line, logs, records one request and changes the global level.
 */
public class LoggerExample {
	
	public static void main(String[] args) throws IOException {
		Properties properties = new Properties();
		// args[0] must name a readable properties file; with no argument this throws
		// ArrayIndexOutOfBoundsException, and a missing file throws FileNotFoundException out of
		// main.
		try (InputStream in = new FileInputStream(args[0])) {
			properties.load(in);
		}
		// init must run before getLogger so that adapters and the custom collection pick up the
		// loaded settings; the tests show init changes nothing unless logger.out.custom is true.
		LoggerAdapterFactory.init(properties);
		
		LoggerAdapter logger = LoggerAdapterFactory.getLogger(LoggerExample.class);
		logger.debug("starting");
		logger.info("order", "order 42 accepted");
		logger.warn("disk almost full", new IOException("90% used"));
		logger.error("payment", "payment failed", new IllegalStateException("card declined"));
		
		DatePointLogger point = DatePointLogger.get();
		point.setBeginTime(System.currentTimeMillis());
		point.setBigType("order");
		point.setSmallType("create");
		point.setParameters("id=42");
		point.setViewName("order/view");
		point.setBrowsertype("Firefox");
		point.setData("{\"id\":42}");
		// Logs the fields set above; close() comes after it so that the next get() starts with
		// cleared fields, as the tests show with bigType=null.
		point.log(null);
		point.close();
		
		// The tests show the global level overwriting logback levels, so of the two calls below
		// only the WARN one is written.
		LoggerAdapterFactory.getSetter().setLoggerLevel(LoggerLevelEnum.WARN);
		logger.info("not written: the global level is now WARN");
		logger.warn("written after the global level change");
	}
}
