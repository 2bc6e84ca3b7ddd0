package com.talnelin.nim.entity.event;

/** 收到订阅通知后，首页刷新。 */
public class MainUpdateEvent {
}
