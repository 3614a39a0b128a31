/*
 * Runnable that calls init on the given activity stub with the captured activity when run, so
 * start-up can be posted to run later.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;

final class DelayedInitTask implements Runnable {

	private final GuopanActivityStub stub;
	private final Activity activity;

	DelayedInitTask(GuopanActivityStub stub, Activity activity) {
		this.stub = stub;
		this.activity = activity;
	}

	@Override
	public final void run() {
		stub.init(activity);
	}
}
