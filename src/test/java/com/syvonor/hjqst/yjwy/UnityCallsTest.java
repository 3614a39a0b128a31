/*
 * Tests of engine calls on the activity that don't involve the channel SDK: local notifications
 * set as alarms, the game version, assets, game-info parsing, and the pay-success and init
 * messages to Unity.
 */
package com.syvonor.hjqst.yjwy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class UnityCallsTest extends UnityHost
{
	@Test
	public void onlyTheLatestLocalNotificationStaysPending()
	{
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		activity.AddLocalNotification("Energy", "full", "20270101", "9", "30");
		// A second notification replaces the first: one alarm stays, set for the second call's
		// date, hour and minute.
		activity.AddLocalNotification("Energy", "full", "20270102", "10", "5");
		List<ScheduledAlarm> pending = alarms.getScheduledAlarms();
		assertEquals(1, pending.size());
		// GregorianCalendar months count from 0, so month 0 matches MM 01 in the date string.
		assertEquals(new GregorianCalendar(2027, 0, 2, 10, 5).getTimeInMillis(), pending.get(0).getTriggerAtMs());
		// The alarm's pending intent opens the game activity.
		assertEquals(UnityPlayerNativeActivity.class.getName(),
				shadowOf(pending.get(0).operation).getSavedIntent().getComponent().getClassName());
		activity.ClearNotifications();
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	@Test
	public void unparsableDateSchedulesNothing()
	{
		// The date must be plain yyyyMMdd; with dashes it doesn't parse and no alarm is set.
		activity.AddLocalNotification("Energy", "full", "2027-01-01", "9", "30");
		assertEquals(0, shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
	}

	@Test
	public void gameVersionIsTheManifests()
	{
		assertEquals("1.0", activity.GetGameVersion());
	}

	@Test
	public void assetsAreReadAndListed()
	{
		// LoadData returns an asset's bytes, or null when the file is missing; checkIfInAssets
		// lists the names inside an asset folder.
		assertArrayEquals("level 1".getBytes(StandardCharsets.UTF_8), activity.LoadData("data/level1.txt"));
		assertNull(activity.LoadData("data/missing.txt"));
		assertArrayEquals(new String[] {"level1.txt"}, activity.checkIfInAssets("data"));
	}

	@Test
	public void nonNumericRoleLevelStopsTheGameInfoThere()
	{
		// Fields fill in key order, and parsing stops at the first bad value.
		activity.SendGameInfo("{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"7\",\"serverId\":\"3\","
				+ "\"serverName\":\"S3\",\"payCallback\":\"cb\"}");
		activity.SendGameInfo("{\"roleId\":\"r2\",\"roleName\":\"Zed\",\"roleLevel\":\"x\",\"serverId\":\"4\","
				+ "\"serverName\":\"S4\",\"payCallback\":\"cb2\"}");
		BaseChannelActivity.GameInfo info = activity.gameInfo;
		// The second call overwrote roleId and roleName, then failed on "x", so level 7, server 3,
		// S3 and cb remain from the first call.
		assertEquals(List.of("r2", "Zed", 7, 3, "S3", "cb"),
				List.of(info.roleId, info.roleName, info.roleLevel, info.serverId, info.serverName, info.payCallback));
	}

	@Test
	public void paySuccessSendsTheLastWholeOrdersId()
	{
		activity.Pay(ChannelTest.ORDER);
		try
		{
			// With vip renamed, this order doesn't parse whole and pay throws, leaving o1 as the
			// last whole order.
			activity.Pay(ChannelTest.ORDER.replace("o1", "o2").replace("\"vip\"", "\"VIP\""));
		}
		catch (NullPointerException e)
		{
			// SDKPay is handed null for an order that did not parse whole.
		}
		activity.PlatformPaySuccess();
		// PlatformInitOk sends an empty payload after the colon.
		activity.PlatformInitOk();
		assertEquals(List.of("base.PlatformPaySuccess: o1", "base.PlatformInitOk: "), logs("Unity"));
	}
}
