/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class SmsGoodsList implements Serializable {
}
