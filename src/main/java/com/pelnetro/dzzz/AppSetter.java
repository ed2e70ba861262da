package com.pelnetro.dzzz;

/**
 * Holds the application's id and host. Every record of the custom log collection carries both.
 */
public class AppSetter {
	
	private static volatile String appId;
	private static volatile String localHost;
	
	public static String getAppId() {
		return appId;
	}
	
	public static void setAppId(String appId) {
		AppSetter.appId = appId;
	}
	
	public static String getLocalHost() {
		return localHost;
	}
	
	public static void setLocalHost(String localHost) {
		AppSetter.localHost = localHost;
	}
}
