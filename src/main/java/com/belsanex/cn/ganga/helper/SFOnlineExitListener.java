/*
 * Answers a request to leave the game; with this channel, SFOnlineHelper.exit always calls
 * onNoExiterProvide.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {

	/** The channel showed its own exit screen; isSystemExiter: the user chose to leave. */
	void onSDKExit(boolean isSystemExiter);

	/** The channel has no exit screen: the game shows its own. */
	void onNoExiterProvide();
}
