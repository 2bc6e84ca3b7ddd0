/*
 * Pairs one platform string with a list of Shop under value, and that list starts empty. Each Shop
 * also has its own platform field, and nothing here makes the two match.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:店铺列表
 */
public class ShopList implements Serializable {

	private String platform;

	private List<Shop> value = new ArrayList<>();

	public String getPlatform() {
		return platform;
	}

	public List<Shop> getValue() {
		return value;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setValue(List<Shop> value) {
		this.value = value;
	}
}
