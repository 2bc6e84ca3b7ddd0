/*
 * Carries one string, encryptText, which is null until set; no encryption or decryption happens in
 * this class.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * Description:参数类
 */
public class RequestParameter implements Serializable {

	private String encryptText;

	public String getEncryptText() {
		return encryptText;
	}

	public void setEncryptText(String encryptText) {
		this.encryptText = encryptText;
	}
}
