/*
 * Runnable that packs the captured role and server strings into a GuopanRoleInfo when run. It
 * saves that info through GuopanSdkConfig.saveRoleInfo, converts it with
 * GuopanExtend.buildPlayerInfo, and uploads it with type code 100 and an
 * EnterServerUploadObserver. Every field is fixed at construction, so each instance reports one
 * snapshot of the role.
 */
package com.belsanex.cn.ganga.guopan.stub;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.belsanex.cn.ganga.guopan.data.GuopanRoleInfo;
import com.belsanex.cn.ganga.guopan.data.GuopanSdkConfig;

final class EnterServerUploader implements Runnable {
	
	private GuopanExtend owner;
	private final String roleId, roleName, roleLevel, serverId, serverName;
	
	EnterServerUploader(GuopanExtend owner,String roleId, String roleName,
			String roleLevel, String serverId, String serverName) {
		this.owner = owner;
		this.roleId = roleId; 
		this.roleName = roleName; 
		this.roleLevel = roleLevel; 
		this.serverId = serverId; 
		this.serverName = serverName;
	}
	
	@Override
	public final void run() {
		GuopanRoleInfo roleInfo = new GuopanRoleInfo();
		roleInfo.roleId = this.roleId;
		roleInfo.roleName = this.roleName;
		roleInfo.roleLevel = this.roleLevel;
		roleInfo.serverId = this.serverId;
		roleInfo.serverName = this.serverName;
		GuopanSdkConfig.getInstance();
		// The role is saved before the upload starts, so the stored copy is written even if the
		// upload later fails.
		GuopanSdkConfig.saveRoleInfo(roleInfo);
		GPSDKPlayerInfo info = GuopanExtend.buildPlayerInfo(roleInfo);
		// buildPlayerInfo never sets mType, so each caller picks its own code here;
		// RoleEventUploader uses 102 and 101 instead.
		info.mType = 100;
		GPApiFactory.getGPApi().uploadPlayerInfo(info, new EnterServerUploadObserver());
	}
}
