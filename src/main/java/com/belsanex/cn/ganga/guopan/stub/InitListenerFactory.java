/*
 * Static holder for a single start-up listener shared by the whole process.
 */
package com.belsanex.cn.ganga.guopan.stub;

import com.belsanex.cn.ganga.base.IInitListener;

public final class InitListenerFactory {

	private static IInitListener initListener;

	/** @return the registered listener, or null when none is */
	public static IInitListener getInitListener() {
		return initListener;
	}
}
