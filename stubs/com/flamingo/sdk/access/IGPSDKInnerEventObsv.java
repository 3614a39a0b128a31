// Stand-in for the Guopan SDK (not rebuilt): events the SDK raises itself.
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObsv {

	void onSdkLogout();
}
