/*
 * Bridges a Unity game and a platform SDK: Unity calls the public string-taking methods, which
 * parse JSON into the inner data classes and pass them to abstract or overridable hooks that a
 * subclass supplies. Results go back through the Platform* methods, which post messages to the
 * Unity object "base". gameInfo and orderId are shared state: login and game-info calls fill
 * gameInfo, and payment parsing records the orderId that PlatformPaySuccess later reports.
 * onCreate registers for push and starts the push service, and the same push library schedules
 * local notifications.
 */
package com.syvonor.hjqst.yjwy;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public abstract class BaseChannelActivity extends UnityPlayerActivity
{
	/**
	 * Created in the constructor, so it is never null, though its fields stay default until
	 * SendGameInfo or ShowSDKLogin fills them.
	 */
	protected GameInfo gameInfo;
	/**
	 * Null until the first payment JSON parses completely.
	 */
	protected String orderId;
	public static final int ChannelType_shunwang = 1;
	public BaseChannelActivity()
	{
		gameInfo = new GameInfo();
	}

	public abstract void SDKPay(final PayJsonObj payJsonObj);

	public abstract int GetPlatformId();

	public abstract void Login();

	public abstract void Logout();

	public abstract boolean GetIsU8();

	public abstract String GetResUrl();

	/**
	 * Default does nothing; subclasses override it and are expected to call PlatformInitOk when
	 * ready.
	 */
	public void InitPlatformSdk()
	{
	}

	public void PlatformInitOk()
	{
		UnityPlayer.UnitySendMessage("base", "PlatformInitOk", "");
	}

	public void PlatformLoginSuccess(final String openid, final String token)
	{
		// Unity receives one comma-joined string, e.g. openid "u1", token "t9", platform 1 gives
		// "u1,t9,1", so neither value may contain a comma.
		UnityPlayer.UnitySendMessage("base", "PlatformLoginSuccess", openid + "," + token + "," + GetPlatformId());
	}

	public void PlatformLogoutSuccess()
	{
		UnityPlayer.UnitySendMessage("base", "PlatformLogoutSuccess", "");
	}

	public void PlatformPaySuccess()
	{
		// Reports the id of the last fully parsed order, not necessarily the order the SDK just
		// completed.
		UnityPlayer.UnitySendMessage("base", "PlatformPaySuccess", orderId);
	}

	public void DoSendExternalData(final ExternalData externalData)
	{
	}

	public void ShowSDKLogin(final String loadVerifUrl)
	{
		// Stored before Login so the subclass's Login can read the verify URL from gameInfo.
		gameInfo.loginVerifyUrl = loadVerifUrl;
		Login();
	}

	public void Pay(final String payJson)
	{
		// When parsing fails SDKPay receives null, so subclass implementations must handle a null
		// argument.
		SDKPay(parseObj(payJson));
	}

	public void SendGameInfo(final String info)
	{
		ParseGameInfo(info);
	}

	private void ParseGameInfo(final String json)
	{
		// Fields are assigned one by one, so a missing or bad key stops partway: keys before it
		// take new values and later ones keep old ones.
		try
		{
			JSONObject jsonTools = new JSONObject(json);
			gameInfo.roleId = jsonTools.getString("roleId");
			gameInfo.roleName = jsonTools.getString("roleName");
			// Read as a string, then parsed, so non-integer text throws and is caught below like a
			// missing key.
			gameInfo.roleLevel = Integer.parseInt(jsonTools.getString("roleLevel"));
			gameInfo.serverId = Integer.parseInt(jsonTools.getString("serverId"));
			gameInfo.serverName = jsonTools.getString("serverName");
			gameInfo.payCallback = jsonTools.getString("payCallback");
		}
		catch (Exception e)
		{
			System.out.println("parse json error:");
			e.printStackTrace();
		}
	}

	/**
	 * Every key is required; any missing or mistyped key makes the whole parse return null.
	 */
	private PayJsonObj parseObj(final String json)
	{
		PayJsonObj returnObj = null;
		try
		{
			JSONObject jsonObj = new JSONObject(json);
			String id = jsonObj.getString("id");
			String itemid = jsonObj.getString("itemid");
			int price = jsonObj.getInt("price");
			int productNum = jsonObj.getInt("productNum");
			String productName = jsonObj.getString("productName");
			String productDes = jsonObj.getString("productDes");
			String accessKey = jsonObj.getString("accessKey");
			String extension = jsonObj.getString("extension");
			int diamond = jsonObj.getInt("diamond");
			String roleId = jsonObj.getString("roleId");
			int accountLevel = jsonObj.getInt("accountLevel");
			String roleName = jsonObj.getString("roleName");
			int serverId = jsonObj.getInt("serverId");
			String serverName = jsonObj.getString("serveName");
			int vip = jsonObj.getInt("vip");
			returnObj = new PayJsonObj();
			returnObj.id = id;
			// Recorded only after every key parsed: when a key fails, null is returned and orderId
			// keeps the last whole order's id.
			orderId = returnObj.id;
			returnObj.itemid = itemid;
			returnObj.price = price;
			returnObj.productNum = productNum;
			returnObj.productName = productName;
			returnObj.productDesc = productDes;
			returnObj.accessKey = accessKey;
			returnObj.extension = extension;
			returnObj.diamond = diamond;
			returnObj.accountLevel = accountLevel;
			returnObj.roleId = roleId;
			returnObj.roleName = roleName;
			returnObj.serverId = serverId;
			returnObj.serverName = serverName;
			returnObj.vip = vip;
		}
		catch (Exception e)
		{
			System.out.println("parse json error:");
			e.printStackTrace();
			returnObj = null;
		}
		return returnObj;
	}

	public void SendExternalData(final String externalDataJson)
	{
		// DoSendExternalData is reached only when all ten keys parse, so a partial record is never
		// forwarded.
		ExternalData data = new ExternalData();
		try
		{
			JSONObject jsonTools = new JSONObject(externalDataJson);
			data.dataType = jsonTools.getInt("dataType");
			data.roleId = jsonTools.getString("roleId");
			data.roleName = jsonTools.getString("roleName");
			data.roleLevel = jsonTools.getString("roleLevel");
			data.serverId = jsonTools.getInt("serverId");
			data.serverName = jsonTools.getString("serverName");
			data.createTime = jsonTools.getLong("createTime");
			data.levelupTime = jsonTools.getLong("levelUpTime");
			data.diamond = jsonTools.getInt("diamond");
			data.vip = jsonTools.getInt("vip");
			// The default DoSendExternalData is a no-op, so nothing happens unless a subclass
			// overrides it.
			DoSendExternalData(data);
		}
		catch (Exception e)
		{
			System.out.println("parse json error:");
			e.printStackTrace();
		}
	}
	public void AddLocalNotification(final String title, final String content, final String date,
			final String hour, final String min)
	{
		// Clearing first means each call replaces whatever local notification was scheduled
		// before, so at most one stays pending.
		ClearNotifications();
		XGLocalMessage localMessage = new XGLocalMessage();
		localMessage.setType(1); // 0：立即弹出 1：设定时间弹出
		localMessage.setTitle(title);
		localMessage.setContent(content);
		localMessage.setDate(date);
		localMessage.setHour(hour);
		localMessage.setMin(min);
		localMessage.setAction_type(1);
		// Builds the fully qualified class name from UnityPlayerNativeActivity's own package, so
		// it stays correct if the package is renamed.
		localMessage.setActivity(UnityPlayerNativeActivity.class.getPackage().getName() + ".UnityPlayerNativeActivity");
		localMessage.setRing(1); // 消息提示是否响铃，1：响铃，0：不响铃
		localMessage.setVibrate(1); // 消息提示是否震动，1：震动，0：不震动
		localMessage.setLights(1); // 消息提示是否有灯光指示，1：有灯光指示，0：无
		localMessage.setIcon_type(0); // 图标类型，0：app图标，1：网络URL
		localMessage.setIcon_res("app_icon"); // ICON资源名称
		localMessage.setSmall_icon("app_icon");
		XGPushManager.addLocalNotification(this, localMessage);
		Log.e("TPush", "addLocalNotification+" + date+ "-"+ hour+ "-"+ min+ "+ finished!");	
	}

	public void ClearNotifications()
	{
		XGPushManager.clearLocalNotifications(this);
	}

	public String GetGameVersion()
	{
		// Any lookup failure yields an empty string rather than an exception, so callers must
		// treat "" as unknown.
		String version = "";
		try
		{
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
		Log.e("base", version);
		return version;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate must run first so the Unity player and activity are set up before push
		// registration uses this context.
		super.onCreate(savedInstanceState);
		Log.e("TPush", "onCreate");
		// Registration is asynchronous; both callbacks only log, so success or failure never
		// reaches the game.
		XGPushManager.registerPush(this, new XGIOperateCallback()
		{
			@Override
			public void onSuccess(Object data, int flag)
			{
				Log.e("TPush", "\u5a09\u3125\u553d\u93b4\u612c\u59db,\u7481\u60e7\ue62ctoken\u6d93\u7334\u7d30" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg)
			{
				Log.e("TPush", "\u5a09\u3125\u553d\u6fb6\u8fab\u89e6\u951b\u5c84\u654a\u7487\ue21c\u721c\u951b\ufffd" + errCode
						+ ",\u95bf\u6b12\ue1e4\u6dc7\u2103\u4f05\u951b\ufffd" + msg);
			}
		});
		// The push service is started explicitly after registration is requested.
		Intent service = new Intent(this, XGPushService.class);
        startService(service);
        Log.e("TPush", "token:"+XGPushConfig.getToken(this));
        Log.e("TPush", "onCreateFinished");	
	}

	
	/**
	 * Non-static inner class holding role and server data reused by subclasses for login and
	 * payment.
	 */
	class GameInfo
	{
		String roleId;
		String roleName;
		int roleLevel;
		int serverId;
		String serverName;
		String loginVerifyUrl;
		String payCallback;
	}

	/**
	 * Filled only by parseObj; payNotifyUrl is not set there.
	 */
	class PayJsonObj
	{
		String id;
		String itemid;
		int price;
		int productNum;
		String productName;
		String productDesc;
		String accessKey;
		String extension;
		int diamond;
		String roleId;
		int accountLevel;
		String roleName;
		int serverId;
		String serverName;
		int vip;
		String payNotifyUrl;
	}

	/**
	 * Unlike GameInfo, roleLevel is kept as a string here, matching how SendExternalData reads it.
	 */
	class ExternalData
	{
		int dataType;
		String roleId;
		String roleName;
		String roleLevel;
		int serverId;
		String serverName;
		int vip;
		long createTime;
		long levelupTime;
		int diamond;
	}
}
