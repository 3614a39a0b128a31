// Stand-in for the Guopan sign-in and billing SDK (not rebuilt): it reaches no account or payment
// service, logs what the game hands it under the tag "GPSDK" and answers the game's observers.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Random;
import java.util.UUID;

/**
 * Observers passed in are answered at once, on the caller's thread, before the call returns; login
 * reports one uid, fixed per instance between 10000000 and 99999999, with a new random token each
 * time.
 */
public final class GPApi {

	private static final String TAG = "GPSDK";
	private final String uid = String.valueOf(10000000 + new Random().nextInt(90000000));
	private IGPSDKInnerEventObsv innerEventObserver;
	private boolean answerPaid;

	public void setLogOpen(boolean open) {
		Log.i(TAG, "setLogOpen " + open);
	}

	public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv observer) {
		GPSDKInitResult result = new GPSDKInitResult();
		result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 2 : 0;
		Log.i(TAG, "initSdk appId=" + appId + " errCode=" + result.mInitErrCode);
		observer.onInitFinish(result);
	}

	public void setSDKInnerEventObserver(IGPSDKInnerEventObsv observer) {
		innerEventObserver = observer;
	}

	public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer) {
		Log.i(TAG, "uploadPlayerInfo type=" + info.mType + " playerId=" + info.mPlayerId + " name="
				+ info.mPlayerNickName + " level=" + info.mGameLevel + " serverId=" + info.mServerId
				+ " serverName=" + info.mServerName + " balance=" + info.mBalance + " vip="
				+ info.mGameVipLevel + " party=" + info.mPartyName);
		// Upload counts as done only when the player and server ids are both non-empty.
		observer.onUploadFinish(!TextUtils.isEmpty(info.mPlayerId) && !TextUtils.isEmpty(info.mServerId));
	}

	/** Signs the device's user in with a fresh token. */
	public void login(Activity activity, IGPUserObsv observer) {
		Log.i(TAG, "login uid=" + uid);
		observer.onLoginFinish(uid, UUID.randomUUID().toString());
	}

	public void logout() {
		Log.i(TAG, "logout");
		if (innerEventObserver != null) {
			innerEventObserver.onSdkLogout();
		}
	}

	/** @param amount in fen; answers unpaid unless a test has called setAnswerPaid(true) */
	public void buy(Activity activity, int amount, String itemName, int count, String serialNumber,
			String notifyUrl, IGPPayObsv observer) {
		Log.i(TAG, "buy amount=" + amount + " item=" + itemName + " count=" + count + " order="
				+ serialNumber + " notifyUrl=" + notifyUrl);
		observer.onPayFinish(answerPaid);
	}

	public void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Activity activity) {
		Log.i(TAG, "onNewIntent");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}
}
