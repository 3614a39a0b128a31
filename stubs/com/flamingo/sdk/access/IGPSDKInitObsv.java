// Stand-in for the Guopan SDK (not rebuilt): initSdk's answer.
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {

	void onInitFinish(GPSDKInitResult result);
}
