package com.talnelin.nim.entity.bean;

/**
 * 网点页面列表的一项：网点电话或网点人员。
 */
public interface Contactable {
}
