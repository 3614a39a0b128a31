/*
 * Tests of sign-in: the channel login, the game's login-server check and the messages sent to
 * Unity. login() runs ShowSDKLogin under settle so the background check has finished, then builds
 * the success message expected for the user it left behind.
 */
package com.syvonor.hjqst.yjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.guopan.data.GuopanSdkConfig;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.util.List;

import org.junit.Test;

public class LoginTest extends UnityHost
{
	private String login() throws Exception
	{
		settle(() -> {
			activity.ShowSDKLogin("http://pay.example/notify");
			return null;
		});
		SFOnlineUser user = LoginHelper.instance().getOnlineUser();
		// uid and token come from the stored user, so each login expects its own new token.
		return "base.PlatformLoginSuccess: " + user.getChannelUserId() + "," + user.getToken() + ",102";
	}

	@Test
	public void loginPassesTheGamesCheck() throws Exception
	{
		String success = login();
		assertTrue(LoginHelper.instance().isLogin());
		assertEquals(List.of(success), logs("Unity"));
	}

	@Test
	public void secondLoginLogsOutFirst() throws Exception
	{
		String first = login();
		String second = login();
		// A second login signs the first user out, so Unity gets a logout message between the two
		// successes.
		assertEquals(List.of(first, "base.PlatformLogoutSuccess: ", second), logs("Unity"));
	}

	@Test
	public void failedCheckLeavesTheUserSignedOut() throws Exception
	{
		GuopanSdkConfig config = GuopanSdkConfig.getInstance();
		String productCode = config.productCode;
		// With an empty product code the login server rejects the check, so the flag stays false
		// and Unity receives nothing.
		config.productCode = "";
		try
		{
			login();
		}
		finally
		{
			// Restored in finally so other tests keep the shipped value.
			config.productCode = productCode;
		}
		assertTrue(logs("ChannelSdk").contains("LoginCheck result:FAIL"));
		assertFalse(LoginHelper.instance().isLogin());
		assertEquals(List.of(), logs("Unity"));
	}
}
