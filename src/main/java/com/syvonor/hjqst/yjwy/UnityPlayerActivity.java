/*
 * Activity whose whole content is a UnityPlayer created for it in onCreate.
 */
package com.syvonor.hjqst.yjwy;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's link to the engine: the Unity player view is the activity's content.
 */
public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate; a new player is built every time onCreate runs, including
		// when the activity is recreated.
		setContentView(new UnityPlayer(this));
	}
}
