/*
 * Receives events the Guopan SDK raises itself and passes an SDK-side sign-out on to the game's
 * login listener, with null in place of custom params.
 */
package com.belsanex.cn.ganga.guopan.stub;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.flamingo.sdk.access.IGPSDKInnerEventObsv;

final class GuopanInnerEventObserver implements IGPSDKInnerEventObsv {

	private GuopanActivityStub activityStub;

	GuopanInnerEventObserver(GuopanActivityStub activityStub) {
		this.activityStub = activityStub;
	}

	@Override
	public final void onSdkLogout() {
		SFOnlineLoginListener listener = SFOnlineHelper.getLoginListener();
		// Until setLoginListener has been called there is no listener, and the sign-out is
		// dropped.
		if (listener != null) {
			listener.onLogout(null);
		}
	}
}
