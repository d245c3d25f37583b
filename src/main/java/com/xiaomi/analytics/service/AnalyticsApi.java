/*
 * Contract for an analytics backend: initialise it, toggle debug, record one or many events, query
 * event switches, params and policy, set policy defaults, and close.
 */
package com.xiaomi.analytics.service;

import com.xiaomi.analytics.internal.Policy;

public interface AnalyticsApi
{
  public void init();

  public void setDebugOn(boolean debugOn);

  public void trackEvent(String event);

  public void trackEvents(String[] events);

  public void close();

  public boolean isEventEnabled(String key);

  public String getParam(String key);

  public Policy getPolicy();

  public void setDefaultPolicy(String key, String value);
}
