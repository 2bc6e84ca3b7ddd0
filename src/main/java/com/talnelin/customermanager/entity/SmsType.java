/*
 * Gives each constant an int index and a text label.
 */
package com.talnelin.customermanager.entity;

public enum SmsType {

	REGISTER(1, "注册"), LOGIN(2, "快速登录验证码为%s五分钟内有效"), MODIFY_PHONE(3, "更换手机"), UNBINDKCODE(4, "解绑K码"), BINDKCODE(5,
			"绑定K码"), MODIFY_PASSWORD(6, "修改密码");

	//成员变量
	private String name;
	private int index;

	//构造方法
	private SmsType(int index, String name) {
		this.name = name;
		this.index = index;
	}

	//普通方法
	public static String getName(int index) {
		// Scans values() in declaration order and returns the label of the first constant whose
		// index matches. For example, getName(2) returns LOGIN's text, which holds a %s
		// placeholder, while getName(7) returns null.
		for (SmsType c : SmsType.values()) {
			if (c.getIndex() == index) {
				return c.name;
			}

		}
		return null;
	}

	public int getIndex() {
	    return index;
    }

    /**
     * These setters change the single shared enum constant for every user in the JVM. If two
     * constants end up with the same index, getName(int) returns the one declared first.
     */
    public void setIndex(int index) {
	    this.index = index;
    }

    public void setName(String name) {
	    this.name = name;
    }

	public String getName() {
		return name;
	}

}
