/*
 * Stand-in for the analytics system service's binder interface (com.miui.analytics.ICore), in the
 * plain form of an AIDL interface: Stub.asInterface turns a binder into an ICore.
 */
package com.miui.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICore extends IInterface {

	abstract class Stub extends Binder implements ICore {
		private static final String DESCRIPTOR = "com.miui.analytics.ICore";

		public static ICore asInterface(IBinder binder) {
			if (binder == null)
				return null;
			// Nothing attaches DESCRIPTOR, so local Stubs get wrapped.
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ICore)
				return (ICore) local;
			// A remote service: the proxy only hands back the binder it wraps.
			return () -> binder;
		}
	}
}
