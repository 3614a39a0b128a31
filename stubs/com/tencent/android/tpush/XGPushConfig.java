// Stand-in for the push service SDK: the token of the device's registration.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

	public static String getToken(Context context) {
		return XGPushManager.token;
	}
}
