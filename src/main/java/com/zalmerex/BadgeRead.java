/*
 * Shows one received message, using the sender, subject, body, icon key and notification id
 * carried as intent extras. Every label uses the app typeface. An icon key that matches nothing
 * falls back to the first icon. Reply opens BadgeSend with the sender and the notification id, and
 * Back closes the screen. A banner ad loads in onCreate, and the interstitial requested there is
 * shown in onStop if it has finished loading.
 */
package com.zalmerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BadgeRead extends Activity implements BadgeIconSelector.ReadyListener {

	private BadgeWarehouse bw = new BadgeWarehouse();

	private BadgeIconAdapter mAdapter;

	private AdView adView;
	private InterstitialAd	interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.read);

		// The extras are expected to hold "user", "subject", "message", "image" and "nid", the
		// keys that GCMIntentService.onMessage puts on the intent.
		final Bundle bundle=getIntent().getExtras();
		BadgeIcon	bi;

		TextView	tvTitle=(TextView) findViewById(R.id.lblTitle);
		tvTitle.setTypeface(ZalmeRexActivity.getAppTypeface());
		
		mAdapter = new BadgeIconAdapter(this, R.layout.simple_layout,bw.getIconArrayList());
		TextView	tvUser=(TextView) findViewById(R.id.lblUser);
		tvUser.setTypeface(ZalmeRexActivity.getAppTypeface());
  	  	tvUser.setText(bundle.getString("user"));
  	  	
		TextView	tvSubject=(TextView) findViewById(R.id.lblSubject);
		tvSubject.setTypeface(ZalmeRexActivity.getAppTypeface());
  	  	tvSubject.setText(bundle.getString("subject"));
  	  	
		TextView	tvBody=(TextView) findViewById(R.id.lblBody);
		tvBody.setTypeface(ZalmeRexActivity.getAppTypeface());
  	  	tvBody.setText(bundle.getString("message"));
  	  
  	  	// The lookup is static and keyed by the "image" string; an unknown key returns null, which
  	  	// is handled just below.
  	  	bi=BadgeWarehouse.getIcon(bundle.getString("image"));
  	  	
  	  	// A missing or unmatched key falls back to icon 0, so the resource and company reads that
  	  	// follow have an icon to work on.
  	  	if (bi==null) {
  	  		bi=bw.getIcon(0);
  	  	}	
  	  
  	  	final ImageView iv = (ImageView) findViewById(R.id.imgIcon);
  	  	iv.setImageResource(bi.getResid());
  	  
		final TextView	tvCompanyName=(TextView) findViewById(R.id.lblIconCompanyName);
		tvCompanyName.setTypeface(ZalmeRexActivity.getAppTypeface());
		
		// Company details are optional; when absent, the two labels keep whatever text the layout
		// gives them.
		if (bi.getCompany()!=null) {
			tvCompanyName.setText(bi.getCompany().name);
		}	
		
		final TextView	tvCompanyUrl=(TextView) findViewById(R.id.lblIconCompanyUrl);
		tvCompanyUrl.setTypeface(ZalmeRexActivity.getAppTypeface());
		
		if (bi.getCompany()!=null) {
			tvCompanyUrl.setText(bi.getCompany().url);
		}	

		final Button btnReply=(Button) findViewById(R.id.btnReply);
		btnReply.setTypeface(ZalmeRexActivity.getAppTypeface());
		btnReply.setOnClickListener(new View.OnClickListener() {
  	  		public void onClick(View v) {
  	  			Intent i = new Intent(BadgeRead.this,BadgeSend.class);
  	  			// The sender is passed as "reply-to" and becomes the recipient in BadgeSend, and
  	  			// "nid" lets BadgeSend cancel this message's notification.
  	  			i.putExtra("reply-to", bundle.getString("user"));
  	  			i.putExtra("nid", bundle.getInt("nid"));
  	  			startActivity(i);  	
  	  		}
  	  	});	
		
		final Button btnBack=(Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
 	  		public void onClick(View v) {
 	  			finish();  	
 	  		}
 	  	});	
		

      // Ad setup runs inside a try, so any failure here is only logged and the message stays
      // readable.
      try {
      	LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAdContainer);
  			
  			adView = new AdView(this);
  			adView.setAdSize(AdSize.BANNER);
  			
  			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
  			
				layout.addView(adView);

				// One request is built and shared by the banner and the interstitial.
				AdRequest adRequest = new AdRequest.Builder().build();					
				
				adView.loadAd(adRequest);
				
				//interstital ad
				interstitial = new InterstitialAd(this);
				
				interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
				interstitial.loadAd(adRequest);
		} catch (Exception exc) {
			Log.i(getClass().getSimpleName(), exc.toString());
		}

	}

	/**
	 * ReadyListener requires this callback, but this screen opens no icon selector, so the method
	 * has nothing to do.
	 */
	@Override
	public void ready(String selectedValue) {
	}

	/**
	 * The interstitial appears when this screen leaves view, for example after Back or Reply, but
	 * only if it has loaded by then.
	 */
	@Override
    protected void onStop() {
    // The null check covers the case where ad setup threw before the interstitial was created.
    if (interstitial != null && interstitial.isLoaded()) {
      interstitial.show();
  	}
    super.onStop();
    }
}
