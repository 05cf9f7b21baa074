/*
 * Holds an order's id and an integer status behind plain getters and setters; nothing here checks
 * which status values are used.
 */
package com.garberia.sleepaid.vip.mall.entity;

/**
 * A shop order as the server numbers it; it stays unpaid (status 0) until paid through billing.
 */
public class OrderInfo {
	private String orderId;
	private int status;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
