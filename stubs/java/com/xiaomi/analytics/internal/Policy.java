/*
 * Stand-in for the Xiaomi analytics SDK's policy type (com.xiaomi.analytics.internal.Policy). The
 * project only names it as AnalyticsApi.getPolicy's result type.
 */
package com.xiaomi.analytics.internal;

public class Policy {
}
