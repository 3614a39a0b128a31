/*
 * Each line is split on tabs. The first field names a public UnityPlayerNativeActivity method
 * taking as many Strings as there are remaining fields, and the call runs under settle. Each call
 * is echoed after "> ", and non-void results are printed after "< ".
 */
package com.syvonor.hjqst.yjwy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the activity under Robolectric, then the engine's calls from a file, one a line:
 * a public method's name and its String arguments, tab-separated (examples/calls.txt, or
 * -Dcalls=FILE). Run: mvn -q test -Dtest=Start
 */
public class Start extends UnityHost
{
	@BeforeClass
	public static void logToStdout()
	{
		// Android log output goes to the console, interleaved with the echoed calls and answers.
		ShadowLog.stream = System.out;
	}

	@Test
	public void run() throws Exception
	{
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt"))))
		{
			// Blank lines are skipped without a call.
			if (line.isBlank())
			{
				continue;
			}
			// -1 keeps trailing empty fields: "Pay" followed by a tab passes one empty string, not
			// none.
			String[] parts = line.split("\t", -1);
			Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
			Class<?>[] types = new Class<?>[args.length];
			Arrays.fill(types, String.class);
			// An unknown name or argument count throws NoSuchMethodException here, which ends the
			// whole run.
			Method method = UnityPlayerNativeActivity.class.getMethod(parts[0], types);
			System.out.println("> " + String.join(" ", parts));
			try
			{
				// Wrapping the result in an array makes deepToString show array contents: a
				// String[] {"a"} prints as [[a]] and the outer brackets are cut, giving [a]; null
				// prints as null.
				String answer = Arrays.deepToString(new Object[] {settle(() -> method.invoke(activity, args))});
				if (method.getReturnType() != void.class)
				{
					System.out.println("< " + answer.substring(1, answer.length() - 1));
				}
			}
			catch (InvocationTargetException e)
			{
				// Exceptions thrown by the method itself are printed, and the run continues with
				// the next line.
				System.out.println("< error: " + e.getCause());
			}
		}
	}
}
