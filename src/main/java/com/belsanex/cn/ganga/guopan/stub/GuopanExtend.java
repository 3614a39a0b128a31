/*
 * Hands role data to the GP SDK on the UI thread. setRoleData and setData cast the Context to
 * Activity and post an EnterServerUploader or a RoleEventUploader through runOnUiThread. Those
 * runnables call the static parseRoleInfo and buildPlayerInfo here, turning a JSON string into a
 * GuopanRoleInfo and then into a GPSDKPlayerInfo.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;
import android.content.Context;

import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.guopan.data.GuopanRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class GuopanExtend implements IExtend {
	@Override
	public final void setRoleData(Context context, String roleId,
			String roleName, String roleLevel, String serverId,
			String serverName) {
		
		((Activity) context)
				.runOnUiThread(
						new EnterServerUploader(this, roleId, roleName, roleLevel, serverId, serverName)
				);
	}

	@Override
	public final void setData(Context context, String eventType,
			Object data) {
		
		((Activity) context).runOnUiThread(
						new RoleEventUploader(this, eventType, data)
				);
	}
	
	/**
	 * data must be a JSON object string. zoneId and zoneName fill serverId and serverName, and
	 * absent keys leave their fields untouched. For example, {"roleId":"7","zoneId":"3"} gives
	 * roleId 7 and serverId 3. Malformed JSON returns null, while non-String data throws an
	 * uncaught ClassCastException.
	 */
	public static GuopanRoleInfo parseRoleInfo(Object data) {
		GuopanRoleInfo ri = null;
		JSONObject param;
		try {
			param = new JSONObject((String) data);
			ri = new GuopanRoleInfo();
			if(param.has("roleId")) { ri.roleId = param.getString("roleId"); }
			if(param.has("roleName")) { ri.roleName = param.getString("roleName"); }
			if(param.has("roleLevel")) { ri.roleLevel = param.getString("roleLevel"); }
			if(param.has("zoneId")) { ri.serverId = param.getString("zoneId"); }
			if(param.has("zoneName")) { ri.serverName = param.getString("zoneName"); }
			if(param.has("vip")) { ri.vip = param.getString("vip"); }
			if(param.has("balance")) { ri.balance = param.getString("balance"); }
			if(param.has("partyName")) { ri.partyName = param.getString("partyName"); }
		} catch (JSONException e) {
			// Drops the partly filled object, so a parse that fails midway is never returned
			// half-filled.
			ri = null;
			e.printStackTrace();
		}
		return ri;
	}

	/**
	 * Copies the fields one to one except balance, which goes through Float.valueOf. balance must
	 * therefore be a numeric string such as "12.5", or a NumberFormatException is thrown.
	 */
	static GPSDKPlayerInfo buildPlayerInfo(GuopanRoleInfo roleInfo) {
		GPSDKPlayerInfo info = new GPSDKPlayerInfo();
		info.mGameLevel = roleInfo.roleLevel;
		info.mPlayerId = roleInfo.roleId;
		info.mPlayerNickName = roleInfo.roleName;
		info.mServerId = roleInfo.serverId;
		info.mServerName = roleInfo.serverName;
		info.mBalance = Float.valueOf(roleInfo.balance);
		info.mGameVipLevel = roleInfo.vip;
		info.mPartyName = roleInfo.partyName;
		return info;
	}

}
