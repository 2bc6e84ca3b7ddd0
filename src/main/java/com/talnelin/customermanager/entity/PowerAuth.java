/*
 * Holds one permission entry: a code, a menu code, a name, a checked flag, a half-checked flag and
 * a list of shop strings.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PowerAuth implements Serializable {

	private String code;

	private boolean checked;

	private String menuCode;

	/**
	 * The accessors are isHalfChecked and setHalfChecked, so the bean property is "halfChecked".
	 * This flag and checked are set separately, and nothing stops both from being true.
	 */
	private boolean isHalfChecked;

	private String name;

	/**
	 * Starts empty; getShopList returns this same list, so changes made by a caller alter this
	 * object.
	 */
	private List<String> shopList = new ArrayList<>();

	public String getCode() {
		return code;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public String getName() {
		return name;
	}

	public List<String> getShopList() {
		return shopList;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isHalfChecked() {
		return isHalfChecked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setHalfChecked(boolean halfChecked) {
		isHalfChecked = halfChecked;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShopList(List<String> shopList) {
		this.shopList = shopList;
	}

}
