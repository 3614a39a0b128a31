// Stand-in for the push service SDK: registration makes a token on the device, and local
// notifications are scheduled with Android's AlarmManager to open the activity they name.
package com.tencent.android.tpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class XGPushManager {

	static String token;
	private static final List<PendingIntent> scheduled = new ArrayList<PendingIntent>();
	private static int requestCode;

	/**
	 * The token is made locally and onSuccess is called at once, never onFail; the real SDK
	 * registers with the push service over the network.
	 */
	public static void registerPush(Context context, XGIOperateCallback callback) {
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
		}
		callback.onSuccess(token, 0);
	}

	public static void addLocalNotification(Context context, XGLocalMessage message) {
		Calendar time = Calendar.getInstance();
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			format.setLenient(false);
			time.setTime(format.parse(message.date));
			time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(message.hour));
			time.set(Calendar.MINUTE, Integer.parseInt(message.min));
		} catch (Exception e) {
			Log.e("XGPush", "local notification not scheduled: " + e);
			return;
		}
		// The alarm opens the activity itself, whereas the SDK posts a notification.
		Intent intent = new Intent().setClassName(context, message.activity)
				.putExtra("title", message.title).putExtra("content", message.content);
		PendingIntent pending = PendingIntent.getActivity(context, requestCode++, intent,
				PendingIntent.FLAG_IMMUTABLE);
		alarms(context).set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pending);
		scheduled.add(pending);
	}

	public static void clearLocalNotifications(Context context) {
		for (PendingIntent pending : scheduled) {
			alarms(context).cancel(pending);
		}
		scheduled.clear();
	}

	private static AlarmManager alarms(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
}
