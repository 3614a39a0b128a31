/*
 * Callback reporting how a channel SDK's start-up ended, as a result word plus a message.
 */
package com.belsanex.cn.ganga.base;

/**
 * Told how a channel SDK's start-up ended ("success" or "fail").
 */
public interface IInitListener {

	void onResponse(String result, String message);
}
