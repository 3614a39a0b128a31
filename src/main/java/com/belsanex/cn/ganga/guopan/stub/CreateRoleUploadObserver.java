/*
 * Logs at error level under the tag "guopan" whether the SDK reported the create-role upload as
 * successful.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.util.Log;

import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;

final class CreateRoleUploadObserver implements IGPUploadPlayerInfoObsv {

	@Override
	public final void onUploadFinish(boolean success) {
		Log.e("guopan", "createrole upload " + (success ? "success" : "fail"));
	}
}
