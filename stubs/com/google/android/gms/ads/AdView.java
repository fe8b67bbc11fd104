/*
 * Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView). The ad
 * service is not rebuilt here: no ad ever loads, so the view group stays empty and takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
