/*
 * Stand-in for the Xiaomi analytics SDK's system-service backend
 * (com.xiaomi.analytics.service.SysAnalytics): only the connection state that SysServiceConnection
 * sets (connected, core) and the lock it wakes waiters on.
 */
package com.xiaomi.analytics.service;

import com.miui.analytics.ICore;

public class SysAnalytics {
	volatile boolean connected;
	volatile ICore core;
	final Object lock = new Object();
}
