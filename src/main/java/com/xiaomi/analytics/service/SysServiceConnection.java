/*
 * ServiceConnection for SysAnalytics. On connect it marks the owner connected, stores the ICore
 * proxy and wakes threads waiting on the owner's lock; on disconnect it only clears the flag and
 * leaves core set.
 */
package com.xiaomi.analytics.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.miui.analytics.ICore;

class SysServiceConnection
  implements ServiceConnection
{
  final SysAnalytics owner;

  SysServiceConnection(SysAnalytics analytics)
  {
    this.owner = analytics;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    Log.d("Analytics-SysAnalytics", "onServiceConnected");
    // The flag and core are written before the lock is taken, so a thread woken by notifyAll sees
    // both already set.
    this.owner.connected = true;
    this.owner.core = ICore.Stub.asInterface(binder);
    Log.d("Analytics-SysAnalytics", "onServiceConnected " + this.owner.core);
    synchronized (this.owner.lock) {
      // wake up callers waiting for the service binding
      try {
        this.owner.lock.notifyAll();
      } catch (Exception e) {}
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    Log.d("Analytics-SysAnalytics", "onServiceDisconnected");
    this.owner.connected = false;
  }
}
