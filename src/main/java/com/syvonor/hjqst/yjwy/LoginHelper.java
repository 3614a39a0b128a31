/*
 * Process-wide singleton with the current channel user and a login flag, both volatile so a value
 * written on one thread is seen by reads on any other. It also offers a blocking HTTP GET helper
 * that returns a response body as text, or null.
 */
package com.syvonor.hjqst.yjwy;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the signed-in channel user and whether the game's login check passed.
 */
public class LoginHelper
{
	/**
	 * Created eagerly when the class loads, so instance() needs no locking.
	 */
	private static final LoginHelper INSTANCE = new LoginHelper();
	private volatile SFOnlineUser onlineUser;
	private volatile boolean login;

	public static LoginHelper instance()
	{
		return INSTANCE;
	}

	public SFOnlineUser getOnlineUser()
	{
		return onlineUser;
	}

	public void setOnlineUser(SFOnlineUser onlineUser)
	{
		this.onlineUser = onlineUser;
	}

	public boolean isLogin()
	{
		return login;
	}

	public void setLogin(boolean login)
	{
		this.login = login;
	}

	/**
	 * When on, LoginCheck skips the game's login server; off in every build.
	 */
	public boolean isDebug()
	{
		return false;
	}

	/**
	 * @return the trimmed response body, or null when the request fails
	 */
	public static String executeHttpGet(String url)
	{
		try
		{
			// Blocks the calling thread, so it must not run on Android's main thread, which
			// rejects network access.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream())
			{
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				// read returns -1 at end of stream; the whole body is gathered in memory before
				// decoding.
				for (int n; (n = in.read(buffer)) > 0;)
				{
					body.write(buffer, 0, n);
				}
				// Decoded as UTF-8 whatever charset the server declares, then trimmed, so a
				// trailing newline is dropped.
				return body.toString("UTF-8").trim();
			}
			finally
			{
				// Runs after the stream is closed, whether reading succeeded or threw.
				connection.disconnect();
			}
		}
		catch (Exception e)
		{
			// Any failure gives null, including a malformed URL, a failed connection or an HTTP
			// error status, for which getInputStream throws.
			return null;
		}
	}
}
