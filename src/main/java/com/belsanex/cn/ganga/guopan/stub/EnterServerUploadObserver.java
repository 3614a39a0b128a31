/*
 * Logs at error level under the tag "guopan" whether the SDK reported the enter-server upload as
 * successful.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.util.Log;

import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;

final class EnterServerUploadObserver implements IGPUploadPlayerInfoObsv {

	@Override
	public final void onUploadFinish(boolean success) {
		Log.e("guopan", "enterServer upload " + (success ? "success" : "fail"));
	}
}
