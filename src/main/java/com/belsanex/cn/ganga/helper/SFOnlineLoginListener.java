/*
 * Receives sign-in outcomes and sign-outs; customParams is the object given to login, or null when
 * the SDK itself signed the user out.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {

	void onLoginSuccess(SFOnlineUser user, Object customParams);

	void onLoginFailed(String reason, Object customParams);

	void onLogout(Object customParams);
}
