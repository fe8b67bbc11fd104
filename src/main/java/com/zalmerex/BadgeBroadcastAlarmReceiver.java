/*
 * On an alarm broadcast, starts BadgeService when no instance is recorded, otherwise tells the
 * running one to start its work.
 */
package com.zalmerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BadgeBroadcastAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(BadgeService.mService == null)
		{
			Intent bssi = new Intent(context, BadgeService.class);
			context.startService(bssi);
		}
		
		// startService returns before the service is created, so this call reaches only an
		// instance that already existed.
		if(BadgeService.mService != null)
			BadgeService.mService._startService();
	}
}
