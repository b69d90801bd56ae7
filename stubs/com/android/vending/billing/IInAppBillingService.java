package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

// SKELETON: to be written (issue 5)
public interface IInAppBillingService {
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	public static abstract class Stub {
		public static IInAppBillingService asInterface(IBinder binder) {
			return null;
		}
	}
}
