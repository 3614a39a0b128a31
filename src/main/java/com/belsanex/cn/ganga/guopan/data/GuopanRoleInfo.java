/*
 * Plain mutable holder for one role's details, all kept as strings until they are uploaded to the
 * Guopan SDK.
 */
package com.belsanex.cn.ganga.guopan.data;

public class GuopanRoleInfo {

	public String roleId;
	public String roleName;
	public String roleLevel;
	public String serverId;
	public String serverName;
	public String vip;
	/** Parsed as a float when uploaded; the enter-server data carries none. */
	public String balance = "0";
	public String partyName;
}
