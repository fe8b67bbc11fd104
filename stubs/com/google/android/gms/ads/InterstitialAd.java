/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd of Google Mobile Ads. The ad service is
 * not rebuilt here: no ad ever loads, so isLoaded() answers false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
