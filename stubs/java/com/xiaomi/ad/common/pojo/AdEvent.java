/*
 * Stand-in for the Xiaomi ad SDK's ad event (com.xiaomi.ad.common.pojo.AdEvent). The stand-in SDK
 * shows no ads, so it never sends one.
 */
package com.xiaomi.ad.common.pojo;

public class AdEvent {
}
