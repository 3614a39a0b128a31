/*
 * Game activity that wires SFOnlineHelper login, logout, payment, role data and exit into the
 * hooks of BaseChannelActivity. onCreate starts the helper, keeps the LoginHelper singleton and
 * registers a login listener. On login success, LoginCheck verifies the session with an HTTP GET
 * on a background thread and calls PlatformLoginSuccess only when the reply is SUCCESS. Role data
 * from DoSendExternalData is sent as JSON through setRoleData and setData. Lifecycle callbacks are
 * forwarded to SFOnlineHelper after super.
 */
package com.syvonor.hjqst.yjwy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerNativeActivity extends BaseChannelActivity {

	private String TAG = "ChannelSdk";
	/**
	 * Static, so LoginCheck's background thread and the listener share it. It is null until
	 * onCreate runs.
	 */
	static LoginHelper helper = null;

	/**
	 * Builds the query from the stored online user, with each value URL-encoded as UTF-8, for
	 * example ?app=P&sdk=C&uin=U&sess=T. It returns null when there is no helper or no user, and
	 * LoginCheck then skips the request.
	 */
	private String createLoginURL() throws UnsupportedEncodingException {
		String loginQuery = null;
		if (helper != null && helper.getOnlineUser() != null) {
			SFOnlineUser user = helper.getOnlineUser();
			loginQuery = "?app=" + URLEncoder.encode(user.getProductCode(), "utf-8") + "&sdk=" + URLEncoder.encode(user.getChannelId(), "utf-8") + "&uin=" + URLEncoder.encode(user.getChannelUserId(), "utf-8")
					+ "&sess=" + URLEncoder.encode(user.getToken(), "utf-8");
		}
		return loginQuery;
	}

	private void submitExtraData(ExternalData data) {
		String eventType = "";
		JSONObject json = new JSONObject();
		try {
			// Appending "" stores numeric fields as JSON strings, so every value can be read back
			// with getString.
			json.put("roleId", data.roleId + "");
			json.put("roleName", data.roleName);
			json.put("roleLevel", data.roleLevel + "");
			json.put("zoneId", data.serverId + "");
			json.put("zoneName", data.serverName + "");
			json.put("balance", data.diamond + "");
			json.put("vip", data.vip + "");
			json.put("partyName", "无帮派");
			json.put("roleCTime", data.createTime + "");
			json.put("roleLevelMTime", data.levelupTime + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Type 3 also calls setRoleData before setData with "enterServer". Types 2 and 4 only set
		// the event name. Types 0, 1, 5 and any other value leave it empty, yet setData is still
		// called with "" and the JSON.
		switch (data.dataType) {
		case 3: // 上送进入游戏数据
			SFOnlineHelper.setRoleData(this, data.roleId, data.roleName, data.roleLevel, data.serverId + "", data.serverName);
			eventType = "enterServer";
			break;
		case 2: // 上送创建角色数据
			eventType = "createrole";
			break;
		case 4: // 上送角色升级数据
			eventType = "levelup";
			break;
		case 0:
		case 1:
		case 5:
			break;
		}
		SFOnlineHelper.setData(this, eventType, json.toString());
	}

	@Override
	public void DoSendExternalData(ExternalData data) {
		submitExtraData(data);
	}

	/**
	 * Reads a whole asset into memory in 4096-byte chunks. It returns null on any IOException, a
	 * missing asset included.
	 */
	public byte[] LoadData(String path) {
		try {
			InputStream is = getAssets().open(path);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1;) {
				data.write(buffer, 0, n);
			}
			is.close();
			return data.toByteArray();
		} catch (IOException ex) {
			return null;
		}
	}

	@Override
	public void Login() {
		SFOnlineHelper.login(this, "Login");
	}

	/**
	 * Without a helper it only logs. In debug mode it marks the user logged in with no server
	 * check and no PlatformLoginSuccess call.
	 */
	public void LoginCheck(final SFOnlineUser user) {
		if (helper == null) {
			Log.e(TAG, "LoginCheck Error, helper为null:  " + user.toString());
			return;
		}
		if (helper.isDebug()) {
			Log.e(TAG, "LoginCheck isDebug,helper.isDebug():  " + user.toString());
			helper.setLogin(true);
			return;
		}
		Log.e(TAG, "LoginCheck user:" + user.toString());
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String loginQuery = createLoginURL();
					String url = loginQuery == null ? null : "https://login.example:5555/cp/user/paylog/checkLoginP" + loginQuery;
					Log.e(TAG, "LoginCheck user:" + user.toString());
					// A null query means no stored user, so the thread ends without changing login
					// state.
					if (url == null) {
						return;
					}
					String result = LoginHelper.executeHttpGet(url);
					Log.e(TAG, "LoginCheck result:" + result);
					if (result != null) {
						Log.e(TAG, "LoginCheck result.equalsIgnoreCase(SUCCESS): " + result.equalsIgnoreCase("SUCCESS"));
					}
					// The comparison ignores case. Any other reply, or null, marks the user logged
					// out, and exceptions are only logged. PlatformLoginSuccess runs on this
					// background thread.
					if (result != null && result.equalsIgnoreCase("SUCCESS")) {
						if (helper != null) {
							helper.setLogin(true);
						}
						PlatformLoginSuccess(user.getChannelUserId(), user.getToken());
					} else {
						if (helper != null) {
							helper.setLogin(false);
						}
					}
				} catch (Exception e) {
					Log.e(TAG, "LoginCheck ERROR:" + e.toString());
				}
			}
		}).start();
	}

	@Override
	public void Logout() {
		SFOnlineHelper.logout(this, "LoginOut");
	}

	/**
	 * Returns the asset names under path, or null if listing fails.
	 */
	public String[] checkIfInAssets(String path) {
		String[] files = null;
		try {
			files = getAssets().list(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return files;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始话sdk
		SFOnlineHelper.onCreate(this);
		helper = LoginHelper.instance();
		// 设置登陆成功和失败的监听器
		SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {
			@Override
			public void onLoginSuccess(final SFOnlineUser user, Object customParams) {
				if (helper != null) {
					helper.setOnlineUser(user);
				}
				Log.d(TAG, "登录成功 onLoginSuccess. userid=" + user.getId());
				if (helper.isLogin()) {
					PlatformLogoutSuccess();
				}
				LoginCheck(user);
			}

			@Override
			public void onLoginFailed(String failedReason, Object customParams) {
				Log.e(TAG, "登陆失败 onLoginFailed:" + failedReason + ", " + customParams);
			}

			@Override
			public void onLogout(Object customParams) {
				if (helper != null) {
					helper.setOnlineUser(null);
					helper.setLogin(false);
					PlatformLogoutSuccess();
				}
			};
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		SFOnlineHelper.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		SFOnlineHelper.onResume(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		SFOnlineHelper.onDestroy(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();

		SFOnlineHelper.onRestart(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: false is returned, super is skipped and exit goes to the SDK. finish
		// runs only when onSDKExit gets true or the user taps the game's own dialog button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e(TAG, "onKeyDown exit方法用于系统全局退出");
			SFOnlineHelper.exit(this, new SFOnlineExitListener() {

				@Override
				public void onSDKExit(boolean isSystemExiter) {
					if (isSystemExiter) {
						Log.e(TAG, "apk退出函数，demo中也有使用System.exit()方法；但请注意360SDK的退出使用exit（）会导致游戏退出异常");
						finish();
					}
				}

				@Override
				public void onNoExiterProvide() {
					// SDK 未提供退出界面时，显示游戏自己的退出确认框
					Log.e(TAG, "游戏自带退出界面");
					AlertDialog.Builder builder = new AlertDialog.Builder(
							UnityPlayerNativeActivity.this);
					builder.setTitle("你确定退出游戏吗？");
					builder.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					builder.show();
				}
			});
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public int GetPlatformId() {
		return 102;
	}

	@Override
	public boolean GetIsU8() {
		return false;
	}

	@Override
	public String GetResUrl() {
		return "http://cdn.example/res/channel_102";
	}

	@Override
	public void SDKPay(final PayJsonObj payJsonObj) {
		// 发起支付，发送数据
		Log.e(TAG, "pay定额计费接口 pay！！！");
		Log.d(TAG,"SDKPay, id:"+payJsonObj.itemid+",name:"+payJsonObj.productName+",num:"+payJsonObj.productNum+ ", price:"+payJsonObj.price);
		// The price is multiplied by 100 before sending, so 6 becomes 600. The order extra joins
		// serverId, itemid and roleId with dashes, for example 1-1001-42. The quantity is always
		// 1.
		SFOnlineHelper.pay(this,  payJsonObj.price*100 , payJsonObj.productName, 1,
				payJsonObj.serverId+"-"+payJsonObj.itemid+"-"+payJsonObj.roleId , gameInfo.loginVerifyUrl,
				new SFOnlinePayResultListener() {
					@Override
					public void onFailed(String payOrderId) {
						Log.e(TAG, "pay定额计费接口 pay  onFailed！！！  " + payOrderId);
					}

					@Override
					public void onOderNo(String payOrderId) {
					}

					@Override
					public void onSuccess(String payOrderId) {
						Log.e(TAG, "pay定额计费接口 pay onSuccess！！！ " + payOrderId);
					}
				});
	}
}
