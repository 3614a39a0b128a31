// Stand-in for the Guopan SDK (not rebuilt): how initSdk ended.
package com.flamingo.sdk.access;

public class GPSDKInitResult {

	/** 0 started, 1 network error, 2 appId or key wrong, 3 game update needed */
	public int mInitErrCode;
}
