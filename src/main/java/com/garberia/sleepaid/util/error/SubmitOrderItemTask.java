/*
 * Sends an order id, a product id and a count to SubmitOrderItem. On success it writes the
 * returned item_id into the same ShopOrderItem it was given and posts that object.
 */
package com.garberia.sleepaid.util.error;

import android.content.Context;
import android.os.Handler;

import com.garberia.sleepaid.vip.mall.entity.ShopOrderItem;
import com.garberia.sleepaid.vip.mall.entity.ShopProduct;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adds count of a product to an open order; fills in the line's id and posts the line.
 */
class SubmitOrderItemTask extends WebServiceTask {
	static final int OK = 4109;
	private final ShopOrderItem orderItem;
	private final ShopProduct product;

	SubmitOrderItemTask(Context ctx, ShopOrderItem orderItem, ShopProduct product, Handler handler) {
		super(ctx, handler, "SubmitOrderItem", OK);
		this.orderItem = orderItem;
		this.product = product;
	}

	@Override
	void putValues(Map<String, Object> data) {
		// The order id comes from the item, so it must be set on the item before run, or the
		// server gets whatever value the item holds.
		data.put("order_id", orderItem.getOrderId());
		data.put("product_id", product.getProductId());
		data.put("count", orderItem.getCount());
	}

	@Override
	Object parse(JSONObject resultJson, String msg) throws Exception {
		// The caller's own item object is changed in place, so any reference to it sees the new
		// id, even before the message arrives.
		orderItem.setItemId(resultJson.getJSONObject("data").getString("item_id"));
		return orderItem;
	}
}
