/*
 * Every test gets a newly launched activity from the @Before, with sign-in state and the payment
 * answer reset, while LoginServer starts once per class. settle is how tests wait for background
 * work, and logs returns the captured messages for one tag, in order.
 */
package com.syvonor.hjqst.yjwy;

import com.flamingo.sdk.access.GPApiFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import loginserver.LoginServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the Unity engine's part for the start and the tests: launches the activity as Android
 * does, with the login server's stand-in up, and makes the engine's calls on it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the login server's TLS runs on the JDK's, which Conscrypt's EC parameters break
public abstract class UnityHost
{
	protected ActivityController<UnityPlayerNativeActivity> controller;
	protected UnityPlayerNativeActivity activity;

	@BeforeClass
	public static void startLoginServer() throws Exception
	{
		// Started before any activity is launched in this class.
		LoginServer.start();
	}

	@Before
	public void launch() throws Exception
	{
		// A new process: nobody signed in, and the billing stand-in answers unpaid.
		LoginHelper.instance().setLogin(false);
		GPApiFactory.getGPApi().setAnswerPaid(false);
		// buildActivity alone creates nothing; setup() runs create, start, postCreate, resume and
		// visible.
		controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class);
		settle(() -> activity = controller.setup().get());
	}

	/** Makes the call, waits for the threads it started, then runs the main looper 100 ms on. */
	protected static Object settle(Callable<?> call) throws Exception
	{
		// Snapshot of live threads, so only threads started by the call are waited for.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		Object result = call.call();
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			// Daemon threads are skipped, as they may never end; others are joined for at most 5 s
			// each, so a hung thread slows a test rather than hanging it.
			if (!before.contains(thread) && !thread.isDaemon())
			{
				thread.join(5000);
			}
		}
		// Runs main-looper tasks due within the next 100 ms, including any the joined threads
		// posted.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return result;
	}

	protected static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			// Only the message text is kept; the level and throwable are dropped.
			messages.add(item.msg);
		}
		return messages;
	}
}
