package com.xiaomi.analytics.service;

import com.xiaomi.analytics.internal.Policy;

/**
 * Contract for an analytics backend: init before tracking, close when done.
 */
public abstract interface AnalyticsApi
{
  public abstract void init();

  public abstract void setDebugOn(boolean debugOn);

  public abstract void trackEvent(String event);

  public abstract void trackEvents(String[] events);

  public abstract void close();

  public abstract boolean isEventEnabled(String key);

  public abstract String getParam(String key);

  public abstract Policy getPolicy();

  /**
   * Supplies a fallback policy value for a key.
   */
  public abstract void setDefaultPolicy(String key, String value);
}
