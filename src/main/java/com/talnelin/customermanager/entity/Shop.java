/*
 * One shop record made of a platform, a platform code, a shop id, a shop name and a checked flag.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * Description:店铺信息
 */
public class Shop implements Serializable {

	private String platform;

	private String platformCode;

	/**
	 * Defaults to false for a new instance; setting it affects only this object.
	 */
	private boolean checked;

	private String shopId;

	private String shopName;

	public String getPlatform() {
		return platform;
	}

	public String getPlatformCode() {
		return platformCode;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlatformCode(String platformCode) {
		this.platformCode = platformCode;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
}
