/*
 * Loads the Guopan channel settings once, on the first getInstance, from a properties resource at
 * the classpath root, and keeps them in one shared instance. Separately it holds the latest role
 * handed to saveRoleInfo. If the file is missing or unreadable, the error is logged and every
 * setting becomes an empty string rather than null.
 */
package com.belsanex.cn.ganga.guopan.data;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * The Guopan channel's settings, read from guopan.properties, and the latest role uploaded.
 */
public final class GuopanSdkConfig {

	private static GuopanSdkConfig instance;
	private static GuopanRoleInfo roleInfo;
	/**
	 * Public and writable: tests blank a value on the shared instance and restore it afterwards.
	 */
	public String appId, appSecret, productCode, channelId;

	private GuopanSdkConfig() {
		Properties settings = new Properties();
		// A missing resource yields a null stream, so load throws and the catch below logs it,
		// with the settings left empty.
		try (InputStream in = GuopanSdkConfig.class.getResourceAsStream("/guopan.properties")) {
			settings.load(in);
		} catch (Exception e) {
			Log.e("guopan", "guopan.properties not read: " + e);
		}
		appId = settings.getProperty("appId", "");
		appSecret = settings.getProperty("appSecret", "");
		productCode = settings.getProperty("productCode", "");
		channelId = settings.getProperty("channelId", "");
	}

	/**
	 * Synchronized so concurrent first calls still build only one instance.
	 */
	public static synchronized GuopanSdkConfig getInstance() {
		if (instance == null) {
			instance = new GuopanSdkConfig();
		}
		return instance;
	}

	public static synchronized void saveRoleInfo(GuopanRoleInfo info) {
		roleInfo = info;
	}
}
