/*
 * Checks what launching the game activity does under Robolectric: the Guopan SDK receives
 * lifecycle calls in order, the Unity player is the content view, and the push service is started.
 * SDK start-up succeeds with the shipped settings and fails with an empty app id. Each test works
 * on the activity launched by UnityHost's @Before, so log assertions see the launch's lines first.
 */
package com.syvonor.hjqst.yjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.belsanex.cn.ganga.guopan.data.GuopanSdkConfig;
import com.belsanex.cn.ganga.guopan.stub.GuopanActivityStub;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.service.XGPushService;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ActivityStartTest extends UnityHost
{
	@Test
	public void startsWithUnityPlayerAndPushService()
	{
		// Exact order of the first three GPSDK lines written during launch.
		assertEquals(List.of("onResume", "setLogOpen false", "onCreate"), logs("GPSDK").subList(0, 3));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertEquals(XGPushService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void logsThePushRegistrationsToken()
	{
		String token = XGPushConfig.getToken(activity);
		// The second TPush line must end with a fixed text followed by the token the push config
		// returns.
		assertTrue(logs("TPush").get(1).endsWith("\u7334\u7d30" + token));
	}

	@Test
	public void sdkStartsWithTheShippedSettings()
	{
		assertTrue(GuopanActivityStub.isInitialized());
		// The stub reports errCode 0 only when both app id and key are non-empty, so this relies
		// on the shipped properties giving appId 102.
		assertTrue(logs("GPSDK").contains("initSdk appId=102 errCode=0"));
	}

	@Test
	public void emptyAppIdLeavesTheSdkUnstarted() throws Exception
	{
		// Blanks appId on the shared config and launches a second activity, restoring the value in
		// finally so later tests see it even if launch throws.
		GuopanSdkConfig config = GuopanSdkConfig.getInstance();
		String appId = config.appId;
		config.appId = "";
		try
		{
			launch();
		}
		finally
		{
			config.appId = appId;
		}
		// errCode 2 is the stub's answer to an empty app id or key.
		assertTrue(logs("GPSDK").contains("initSdk appId= errCode=2"));
		assertFalse(GuopanActivityStub.isInitialized());
	}

	@Test
	public void lifecycleReachesTheSdk()
	{
		// Drops the launch's lines so only the driven transitions remain.
		ShadowLog.clear();
		controller.pause().stop().restart().resume().pause().stop().destroy();
		assertEquals(List.of("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestroy"),
				logs("GPSDK"));
	}
}
