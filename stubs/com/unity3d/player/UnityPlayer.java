// Stand-in for the Unity engine's player (not rebuilt): an empty view, and messages to the game's
// scripts logged under the tag "Unity" as "object.method: message".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Context context) {
		super(context);
	}

	/**
	 * This only logs, whereas Unity would call the named method on the named GameObject.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + ": " + message);
	}
}
