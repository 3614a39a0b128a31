/*
 * Payment outcome callbacks, each given the order id the game passed to pay.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {

	void onSuccess(String orderId);

	void onFailed(String orderId);

	void onOderNo(String orderId);
}
