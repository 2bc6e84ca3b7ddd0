/*
 * Describes the balance entry for one seller: a branch code, a channel, a recharge marker, a
 * refresh flag, a quantity, and the seller's id and nick.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * Description:店铺余额
 */
public class ShopBalance implements Serializable {

	private String branchCode;

	private String channel;

	/**
	 * isRecharge is a String with getIsRecharge and setIsRecharge, so its bean property is
	 * "isRecharge". isRefresh is a boolean with isRefresh and setRefresh, so its property is
	 * "refresh".
	 */
	private String isRecharge;

    private boolean isRefresh;

	/**
	 * Quantity is kept as text, so any arithmetic on it needs a parse, which can fail on null or
	 * non-numeric input.
	 */
	private String quantity;

	private String sellerId;

	private String sellerNick;

	public String getBranchCode() {
		return branchCode;
	}

	public String getChannel() {
		return channel;
	}

	public String getIsRecharge() {
		return isRecharge;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setIsRecharge(String isRecharge) {
		this.isRecharge = isRecharge;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}
}
