// Stand-in for the Guopan SDK (not rebuilt): the role data that uploadPlayerInfo takes.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {

	/** 100 enter server, 101 level up, 102 create role */
	public int mType;
	public String mGameLevel;
	public String mPlayerId;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public float mBalance;
	public String mGameVipLevel;
	public String mPartyName;
}
