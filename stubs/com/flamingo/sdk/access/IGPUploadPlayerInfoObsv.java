// Stand-in for the Guopan SDK (not rebuilt): uploadPlayerInfo's answer.
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {

	void onUploadFinish(boolean success);
}
