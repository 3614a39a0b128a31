/*
 * Everything is static. One activity stub and one extend are created when the class loads and are
 * shared by all callers, and the login listener is a single slot that both login results and
 * SDK-side sign-outs report to. Login runs the SDK sign-in and wraps its uid and token with the
 * configured product code and channel id; pay and exit answer through listeners passed on each
 * call. setLoginListener has to come before login, since the login callback uses the listener
 * without a null check.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.guopan.data.GuopanSdkConfig;
import com.belsanex.cn.ganga.guopan.stub.GuopanActivityStub;
import com.belsanex.cn.ganga.guopan.stub.GuopanExtend;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPUserObsv;

/**
 * The game's way to the channel: lifecycle to the Guopan activity stub, role data to the Guopan
 * extend, and login, logout, pay and exit through the Guopan SDK.
 */
public final class SFOnlineHelper {

	/**
	 * Created during class initialisation, so every forwarded lifecycle call goes to this one
	 * stub.
	 */
	private static final GuopanActivityStub activityStub = new GuopanActivityStub();
	private static final GuopanExtend extend = new GuopanExtend();
	private static SFOnlineLoginListener loginListener;

	public static void onCreate(Activity activity) {
		activityStub.onCreate(activity);
	}

	public static void onPause(Activity activity) {
		activityStub.onPause(activity);
	}

	public static void onResume(Activity activity) {
		activityStub.onResume(activity);
	}

	public static void onStop(Activity activity) {
		activityStub.onStop(activity);
	}

	public static void onRestart(Activity activity) {
		activityStub.onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		activityStub.onDestroy(activity);
	}

	/**
	 * The activity argument is not used; a later call replaces the earlier listener.
	 */
	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static SFOnlineLoginListener getLoginListener() {
		return loginListener;
	}

	public static void login(Activity activity, final Object customParams) {
		GPApiFactory.getGPApi().login(activity, new IGPUserObsv() {
			@Override
			public void onLoginFinish(String uid, String token) {
				// A null uid means nobody signed in: the failure reaches the listener with the
				// caller's customParams, and no user is built.
				if (uid == null) {
					loginListener.onLoginFailed("not signed in", customParams);
					return;
				}
				// The user combines the configured product code and channel id with the SDK's uid
				// and token; settings missing from the properties file arrive as empty strings.
				GuopanSdkConfig config = GuopanSdkConfig.getInstance();
				loginListener.onLoginSuccess(
						new SFOnlineUser(config.productCode, config.channelId, uid, token), customParams);
			}
		});
	}

	/** The SDK reports the sign-out to GuopanInnerEventObserver, which tells the login listener. */
	public static void logout(Activity activity, Object customParams) {
		// customParams is not forwarded, so the listener's onLogout receives null.
		GPApiFactory.getGPApi().logout();
	}

	/**
	 * price goes to the SDK unchanged as its amount, and the captured orderId is what the listener
	 * receives on either outcome; onOderNo is never called from here.
	 */
	public static void pay(Activity activity, int price, String itemName, int count,
			final String orderId, String notifyUrl, final SFOnlinePayResultListener listener) {
		GPApiFactory.getGPApi().buy(activity, price, itemName, count, orderId, notifyUrl,
				new IGPPayObsv() {
					@Override
					public void onPayFinish(boolean paid) {
						// The SDK's answer is a boolean, so every purchase ends in exactly one of
						// onSuccess or onFailed.
						if (paid) {
							listener.onSuccess(orderId);
						} else {
							listener.onFailed(orderId);
						}
					}
				});
	}

	/** This channel has no exit screen of its own. */
	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String serverId, String serverName) {
		// Role data and events both go to the one shared GuopanExtend instance.
		extend.setRoleData(context, roleId, roleName, roleLevel, serverId, serverName);
	}

	public static void setData(Context context, String eventType, Object data) {
		extend.setData(context, eventType, data);
	}
}
