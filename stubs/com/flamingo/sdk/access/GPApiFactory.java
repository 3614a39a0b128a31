// Stand-in for the Guopan sign-in and billing SDK (not rebuilt): hands out the one GPApi.
package com.flamingo.sdk.access;

public final class GPApiFactory {

	private static final GPApi API = new GPApi();

	public static GPApi getGPApi() {
		return API;
	}
}
