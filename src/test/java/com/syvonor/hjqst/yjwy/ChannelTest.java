/*
 * Tests of the channel calls the engine makes on the activity: role uploads chosen by dataType,
 * logout, payment and the back-key exit. Outcomes are read from log lines written by the GPSDK
 * class, the guopan upload observers and the activity, and from the messages sent to Unity.
 */
package com.syvonor.hjqst.yjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.flamingo.sdk.access.GPApiFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChannelTest extends UnityHost
{
	/**
	 * One order as the engine sends it, also used by UnityCallsTest. Price 6 reaches the SDK as
	 * amount 600, and serverId, itemid and roleId make the order number 3-gem60-r1.
	 */
	static final String ORDER = "{\"id\":\"o1\",\"itemid\":\"gem60\",\"price\":6,\"productNum\":60,"
			+ "\"productName\":\"60 gems\",\"productDes\":\"d\",\"accessKey\":\"k\",\"extension\":\"\","
			+ "\"diamond\":60,\"roleId\":\"r1\",\"accountLevel\":7,\"roleName\":\"Hero\",\"serverId\":3,"
			+ "\"serveName\":\"S3\",\"vip\":1}";

	/**
	 * Role JSON where only dataType varies; diamond 50 and vip 2 are what create-role and level-up
	 * upload as balance and vip.
	 */
	private static String role(int dataType)
	{
		return "{\"dataType\":" + dataType + ",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"7\","
				+ "\"serverId\":3,\"serverName\":\"S3\",\"createTime\":1,\"levelUpTime\":2,\"diamond\":50,\"vip\":2}";
	}

	/**
	 * Upload log lines in order, with the "uploadPlayerInfo " prefix and its space removed.
	 */
	private static List<String> uploads()
	{
		List<String> uploads = new ArrayList<String>();
		for (String message : logs("GPSDK"))
		{
			if (message.startsWith("uploadPlayerInfo"))
			{
				uploads.add(message.substring("uploadPlayerInfo ".length()));
			}
		}
		return uploads;
	}

	@Test
	public void enterServerUploadsTheRoleWithNoBalance()
	{
		activity.SendExternalData(role(3));
		// dataType 3 maps to type 100, with the default balance 0 and no vip or party.
		assertEquals(List.of("type=100 playerId=r1 name=Hero level=7 serverId=3 serverName=S3 balance=0.0 vip=null party=null"),
				uploads());
	}

	@Test
	public void createRoleAndLevelUpUploadTheWholeRole()
	{
		activity.SendExternalData(role(2));
		activity.SendExternalData(role(4));
		// The party is a fixed default text, since the role JSON has no party; diamond 50 becomes
		// balance 50.0.
		String role = " playerId=r1 name=Hero level=7 serverId=3 serverName=S3 balance=50.0 vip=2 party=\u65e0\u5e2e\u6d3e";
		// dataType 2 uploads as type 102 and dataType 4 as type 101, in call order.
		assertEquals(List.of("type=102" + role, "type=101" + role), uploads());
		assertEquals(List.of("createrole upload success", "levelup upload success"), logs("guopan").subList(1, 3));
	}

	@Test
	public void otherDataTypesAndMissingKeysUploadNothing()
	{
		// Data types 0, 1 and 5 are not uploaded at all.
		for (int dataType : new int[] {0, 1, 5})
		{
			activity.SendExternalData(role(dataType));
		}
		// With vip renamed, the lookup of "vip" fails and the create-role upload is skipped
		// entirely.
		activity.SendExternalData(role(2).replace("\"vip\"", "\"VIP\""));
		assertEquals(List.of(), uploads());
	}

	@Test
	public void logoutForgetsTheUserAndTellsUnity() throws Exception
	{
		// settle waits for threads the login starts and runs the main looper, so the sign-in has
		// finished before logout.
		settle(() -> {
			activity.ShowSDKLogin("http://pay.example/notify");
			return null;
		});
		activity.Logout();
		assertNull(LoginHelper.instance().getOnlineUser());
		assertFalse(LoginHelper.instance().isLogin());
		// Index 1, because index 0 of the Unity log is the login success.
		assertEquals("base.PlatformLogoutSuccess: ", logs("Unity").get(1));
	}

	@Test
	public void payIsHandedToTheSdkAndAnsweredUnpaid()
	{
		activity.ShowSDKLogin("http://pay.example/notify");
		activity.Pay(ORDER);
		assertTrue(logs("GPSDK").contains("buy amount=600 item=60 gems count=1 order=3-gem60-r1 notifyUrl=http://pay.example/notify"));
		// The failure line has two spaces before onFailed and one after, and must match exactly.
		assertTrue(logs("ChannelSdk").contains("pay\u5b9a\u989d\u8ba1\u8d39\u63a5\u53e3 pay  onFailed\uff01\uff01\uff01  3-gem60-r1"));
	}

	@Test
	public void paidAnswerIsLoggedAsSuccess()
	{
		// Answers paid for this test only; launch resets it to unpaid.
		GPApiFactory.getGPApi().setAnswerPaid(true);
		activity.Pay(ORDER);
		assertTrue(logs("ChannelSdk").contains("pay\u5b9a\u989d\u8ba1\u8d39\u63a5\u53e3 pay onSuccess\uff01\uff01\uff01 3-gem60-r1"));
	}

	@Test
	public void backKeyShowsTheGamesExitDialog()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Expected because exit reports that the channel has no exit screen of its own.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Drains the main looper so work posted by the click runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
