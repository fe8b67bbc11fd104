/*
 * Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads: an empty request made by
 * its Builder. No ad service is reached with it.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
