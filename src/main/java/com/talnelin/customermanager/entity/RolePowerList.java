/*
 * Describes one named group of PowerAuth entries, with a msg string and a showCode flag that
 * defaults to false.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:权限分组信息
 */
public class RolePowerList implements Serializable {

	private String authName;

	/**
	 * Starts as an empty ArrayList; getAuthList returns this same list, so adding to it changes
	 * this group.
	 */
	private List<PowerAuth> authList = new ArrayList<>();

	private String msg;

	private boolean showCode;

	public List<PowerAuth> getAuthList() {
		return authList;
	}

	public String getAuthName() {
		return authName;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isShowCode() {
		return showCode;
	}

	public void setAuthList(List<PowerAuth> authList) {
		this.authList = authList;
	}

	public void setAuthName(String authName) {
		this.authName = authName;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setShowCode(boolean showCode) {
		this.showCode = showCode;
	}
}
