/*
 * Carries one order line: the order id it belongs to, a count and an item id. The getters and
 * setters are plain, and no field is validated or given a default beyond Java's null and zero.
 */
package com.garberia.sleepaid.vip.mall.entity;

/**
 * One line of an order: how many of a product, and the id the server gives the line.
 */
public class ShopOrderItem {
	private String orderId;
	private int count;
	private String itemId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
