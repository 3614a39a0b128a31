/*
 * Runnable posted by GuopanExtend.setData that reports role events to the GP SDK. For createrole
 * or levelup it parses the JSON in data, saves the role and builds player info. It then uploads
 * with type 102 or 101 and the matching observer. Any other event type, including "enterServer"
 * and the empty string, does nothing.
 */
package com.belsanex.cn.ganga.guopan.stub;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.belsanex.cn.ganga.guopan.data.GuopanRoleInfo;
import com.belsanex.cn.ganga.guopan.data.GuopanSdkConfig;

final class RoleEventUploader implements Runnable {

	private GuopanExtend owner;
	private final String eventType;
	private final Object data;
	
	RoleEventUploader(GuopanExtend owner, String eventType, Object data) {
		this.owner = owner;
		this.eventType = eventType; 
		this.data = data;
	}
	
	@Override
	public final void run() {
		// eventType must not be null, or equals throws NullPointerException. Matching is
		// case-sensitive.
		if(eventType.equals("createrole")) {
			GuopanRoleInfo roleInfo = GuopanExtend.parseRoleInfo(data);
			GuopanSdkConfig.getInstance();
			GuopanSdkConfig.saveRoleInfo(roleInfo);
			GPSDKPlayerInfo info = GuopanExtend.buildPlayerInfo(roleInfo);
			info.mType = 102;
			GPApiFactory.getGPApi().uploadPlayerInfo(info, new CreateRoleUploadObserver());
		}

		if(eventType.equals("levelup")) {
			GuopanRoleInfo roleInfo = GuopanExtend.parseRoleInfo(data);
			GuopanSdkConfig.getInstance();
			GuopanSdkConfig.saveRoleInfo(roleInfo);
			GPSDKPlayerInfo info = GuopanExtend.buildPlayerInfo(roleInfo);
			info.mType = 101;
			GPApiFactory.getGPApi().uploadPlayerInfo(info, new LevelUpUploadObserver());
		}
	}

}
