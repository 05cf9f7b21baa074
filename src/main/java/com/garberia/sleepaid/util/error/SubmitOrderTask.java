/*
 * Calls SubmitOrder with only the common app_id, member_id and client_key, because putValues is
 * not overridden. It then copies order_id and status from the answer into the given OrderInfo and
 * posts that same object.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import com.garberia.sleepaid.vip.mall.entity.OrderInfo;

import org.json.JSONObject;

/**
 * Opens an order on the server; fills in the order's id and status (0, unpaid) and posts it.
 */
class SubmitOrderTask extends WebServiceTask {
	static final int OK = 4108;
	private final OrderInfo order;

	SubmitOrderTask(Context ctx, OrderInfo order, Handler handler) {
		super(ctx, handler, "SubmitOrder", OK);
		this.order = order;
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		JSONObject data = resultJson.getJSONObject("data");
		// Both fields are required: if either is missing, the task ends in 2000, and order_id may
		// already have been set while status was not.
		order.setOrderId(data.getString("order_id"));
		order.setStatus(data.getInt("status"));
		return order;
	}
}
