/*
 * Holds only a product id, read and written through a plain getter and setter.
 */
package com.garberia.sleepaid.vip.mall.entity;

/**
 * A product of the shop; the server keeps its price.
 */
public class ShopProduct {
	private String productId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
