// Stand-in for the push service SDK: a local notification, shown at date (yyyyMMdd), hour and min.
package com.tencent.android.tpush;

/**
 * Only stores each setter's value in a package-private field; nothing here checks or schedules it.
 */
public class XGLocalMessage {

	String title, content, date, hour, min, activity, iconRes, smallIcon;
	int type, actionType, ring, vibrate, lights, iconType;

	public void setType(int type) { this.type = type; }
	public void setTitle(String title) { this.title = title; }
	public void setContent(String content) { this.content = content; }
	public void setDate(String date) { this.date = date; }
	public void setHour(String hour) { this.hour = hour; }
	public void setMin(String min) { this.min = min; }
	public void setAction_type(int actionType) { this.actionType = actionType; }
	public void setActivity(String activity) { this.activity = activity; }
	public void setRing(int ring) { this.ring = ring; }
	public void setVibrate(int vibrate) { this.vibrate = vibrate; }
	public void setLights(int lights) { this.lights = lights; }
	public void setIcon_type(int iconType) { this.iconType = iconType; }
	public void setIcon_res(String iconRes) { this.iconRes = iconRes; }
	public void setSmall_icon(String smallIcon) { this.smallIcon = smallIcon; }
}
