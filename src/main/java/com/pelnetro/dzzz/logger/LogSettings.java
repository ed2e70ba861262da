package com.pelnetro.dzzz.logger;

/**
 * Store switch of the custom log collection. Off until set; while off, LOG stores nothing.
 */
public class LogSettings {
	
	private static volatile boolean storeEnable = false;
	
	public static boolean isStoreEnable() {
		return storeEnable;
	}
	
	public static void setStoreEnable(boolean storeEnable) {
		LogSettings.storeEnable = storeEnable;
	}
}
