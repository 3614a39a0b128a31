// Stand-in for the Guopan SDK (not rebuilt): login's answer, uid null when nobody signed in.
package com.flamingo.sdk.access;

public interface IGPUserObsv {

	void onLoginFinish(String uid, String token);
}
