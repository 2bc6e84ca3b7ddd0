/*
 * Groups the permission data for one role: a roleCode, an allFlag, a list of RolePowerList groups
 * and a list of PowerAuth entries held under buttonAuth. Both lists start empty, so their getters
 * return non-null live lists unless a setter is given null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:角色权限信息列表
 */
public class RolePowerInfoList implements Serializable {

	/**
	 * Defaults to false; nothing here ties it to the checked flags of the contained entries.
	 */
	private boolean allFlag;

	private String roleCode;

	private List<RolePowerList> roleInfoList = new ArrayList<>();

	private List<PowerAuth> buttonAuth = new ArrayList<>();

	public List<PowerAuth> getButtonAuth() {
		return buttonAuth;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public List<RolePowerList> getRoleInfoList() {
		return roleInfoList;
	}

	public boolean isAllFlag() {
		return allFlag;
	}

	public void setAllFlag(boolean allFlag) {
		this.allFlag = allFlag;
	}

	public void setButtonAuth(List<PowerAuth> buttonAuth) {
		this.buttonAuth = buttonAuth;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public void setRoleInfoList(List<RolePowerList> roleInfoList) {
		this.roleInfoList = roleInfoList;
	}
}
