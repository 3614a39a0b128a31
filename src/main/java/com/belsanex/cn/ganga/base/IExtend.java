/*
 * Interface for passing the game's current role and free-form named events to a channel adapter;
 * data is an untyped Object, so each eventType's shape is the implementation's contract.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * Hands the game's role data to a channel SDK.
 */
public interface IExtend {

	void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String serverId, String serverName);

	void setData(Context context, String eventType, Object data);
}
