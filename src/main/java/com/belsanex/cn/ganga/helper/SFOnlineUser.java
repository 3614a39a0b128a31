/*
 * Immutable record of a signed-in user: the SDK's uid and token plus the product code and channel
 * id read from the settings.
 */
package com.belsanex.cn.ganga.helper;

/**
 * A user signed in through the channel.
 */
public final class SFOnlineUser {

	/**
	 * Set only in the constructor; nulls are kept as given and print as "null" in toString.
	 */
	private final String productCode, channelId, channelUserId, token;

	public SFOnlineUser(String productCode, String channelId, String channelUserId, String token) {
		this.productCode = productCode;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
		this.token = token;
	}

	/** This channel's users have no id but the channel's own. */
	public String getId() {
		return channelUserId;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "SFOnlineUser{productCode=" + productCode + ", channelId=" + channelId
				+ ", channelUserId=" + channelUserId + ", token=" + token + "}";
	}
}
