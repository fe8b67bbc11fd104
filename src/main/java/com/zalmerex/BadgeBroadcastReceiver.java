/*
 * On any received broadcast, asks the system to start BadgeService.
 */
package com.zalmerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BadgeBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent bssi = new Intent(context, BadgeService.class);
		context.startService(bssi);
	}

}
