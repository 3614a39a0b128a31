/*
 * Forwards host activity lifecycle callbacks to GPApiFactory.getGPApi() and runs a delayed SDK
 * initialisation. onCreate posts a DelayedInitTask 50 ms later and hands it this stub and the
 * activity. init stores the activity, starts the SDK with appId and appSecret from
 * GuopanSdkConfig, and registers a GuopanInitObserver. That observer writes the static initialized
 * flag and reports to the listener from InitListenerFactory. Reports go out only when the
 * activity's class loader can load the class named by checkedClassName.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.guopan.data.GuopanSdkConfig;

/**
 * 过盘sdk的生命周期处理
 */

public final class GuopanActivityStub implements IActivityStub {
	
	/**
	 * Set only in init, and read later by notifyInitFailed and GuopanInitObserver, so init must
	 * run before the SDK reports its init result.
	 */
	Activity activity;

	/**
	 * Static, so it is shared by all stubs. GuopanInitObserver sets it true on result code 0 and
	 * false on codes 1 to 3.
	 */
	static boolean initialized = false;
	
	/**
	 * Bytes of a class name, turned into a String by IUtils.bytesToString for the presence check
	 * in isClassPresent.
	 */
	private static final byte[] checkedClassName = {
		99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 98, 97, 115, 101, 46, 73, 73, 110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114
	};
	
	@Override
	public final void applicationDestroy(Activity activity) {
	}

	@Override
	public final void applicationInit(Activity activity) {
	}

	public final void init(Activity activity) {
		this.activity = activity;
		GPApiFactory.getGPApi().setLogOpen(false);
		// onCreate is sent to the SDK before initSdk. The observers receive this stub so they can
		// reach activity and notifyInitFailed.
		GPApiFactory.getGPApi().onCreate(activity);
		String appId = GuopanSdkConfig.getInstance().appId;
		String appKey = GuopanSdkConfig.getInstance().appSecret;
		GPApiFactory.getGPApi().initSdk(activity, appId, appKey, new GuopanInitObserver(this));
		GPApiFactory.getGPApi().setSDKInnerEventObserver(new GuopanInnerEventObserver(this));
	}

	@Override
	public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		GPApiFactory.getGPApi().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public final void onCreate(Activity activity) {
		// new Handler() binds to the calling thread's Looper, so that thread must have one, and
		// the task runs on it after at least 50 ms.
		Handler handler = new Handler();
		handler.postDelayed(new DelayedInitTask(this, activity), 50);
	}

	@Override
	public final void onDestroy(Activity activity) {
		GPApiFactory.getGPApi().onDestroy(activity);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		GPApiFactory.getGPApi().onNewIntent(activity);
	}

	@Override
	public final void onPause(Activity activity) {
		GPApiFactory.getGPApi().onPause(activity);
	}

	@Override
	public final void onRestart(Activity activity) {
		GPApiFactory.getGPApi().onRestart(activity);
	}

	@Override
	public final void onResume(Activity activity) {
		GPApiFactory.getGPApi().onResume(activity);
	}

	@Override
	public final void onStop(Activity activity) {
		GPApiFactory.getGPApi().onStop(activity);
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * Sends "fail" with an empty message only when the checked class loads and a listener is
	 * registered; otherwise it does nothing.
	 */
	final void notifyInitFailed() {
		if (isClassPresent(activity))
			if (InitListenerFactory.getInitListener() != null)
				InitListenerFactory.getInitListener().onResponse("fail", "");
	}
	
	/**
	 * Any exception, such as ClassNotFoundException or a NullPointerException from a null
	 * activity, is logged as a warning and gives false.
	 */
	static boolean isClassPresent(Activity activity) {
		try {
			if (activity.getClassLoader().loadClass(
					IUtils.bytesToString(checkedClassName)) != null)
				return true;
		} catch (Exception e) {
			Log.w("guopan", IUtils.bytesToString(checkedClassName) + " not found");
		}
		return false;
	}
}
