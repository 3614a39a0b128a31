/*
 * Declares the lifecycle callbacks a channel adapter receives from the host activity, plus
 * application start and teardown. Every callback takes the Activity except onNewIntent, which
 * receives only the new Intent.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/**
 * A channel SDK's part in the activity's life.
 */
public interface IActivityStub {

	void applicationDestroy(Activity activity);

	void applicationInit(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Intent intent);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);
}
