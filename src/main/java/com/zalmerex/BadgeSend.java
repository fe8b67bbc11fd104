/*
 * Composes and sends a badge message made of a recipient address, a subject, a body and an icon.
 * When it is opened as a reply, the extras cancel the related notification and prefill the
 * recipient. BadgeIconSelector reports a picked icon through ready() with its key as a string, and
 * BadgeUserSelector reports a picked user through readyUser(). nameSelected starts as icon 0's
 * name and is replaced by ready(). Accept checks the address, passes the recipient, subject, that
 * icon name and the body to Utils.threadEnviaCulin, and closes the screen.
 */
package com.zalmerex;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BadgeSend extends Activity implements BadgeIconSelector.ReadyListener,  BadgeUserSelector.ReadyListener{

	private BadgeWarehouse bw = new BadgeWarehouse();

	/**
	 * Key of the icon last picked in ready(), stored together with nameSelected.
	 */
	private int keySelected;
	/**
	 * This name is what Accept sends, so a message sent without picking an icon carries icon 0's
	 * name.
	 */
	private String nameSelected;
	
	private BadgeIconAdapter mAdapter;
	
	private AdView adView;
	private InterstitialAd	interstitial;

	/**
	 * Initial point of the activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.send);

    // The bundle is null when the screen is opened with no extras, as a new message rather than a
    // reply.
    Bundle bundle=getIntent().getExtras();

    TextView	tvTitle=(TextView) findViewById(R.id.lblTitle);
    tvTitle.setTypeface(ZalmeRexActivity.getAppTypeface());
    
    final EditText etBody=(EditText) findViewById(R.id.txtBody);
    etBody.setTypeface(ZalmeRexActivity.getAppTypeface());
    
	final EditText etSubject=(EditText) findViewById(R.id.txtSubject);
	etSubject.setTypeface(ZalmeRexActivity.getAppTypeface());
	
	final EditText etUser=(EditText) findViewById(R.id.txtUser);
	etUser.setTypeface(ZalmeRexActivity.getAppTypeface());
    
	// Bundle.getInt returns 0 for a missing "nid", so a bundle without it cancels notification id
	// 0.
	if (bundle!=null) {
  		//	When reply we cancel the related notification
  		NotificationManager mNotificationManager =
		    	    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// A reply opened from BadgeRead carries the message's notification id as "nid".
		mNotificationManager.cancel(bundle.getInt("nid"));
		
		etUser.setText(bundle.getString("reply-to"));
  	}
    
    mAdapter = new BadgeIconAdapter(this, R.layout.simple_layout,bw.getIconArrayList());
	TextView	tvUser=(TextView) findViewById(R.id.lblUser);
	tvUser.setTypeface(ZalmeRexActivity.getAppTypeface());
  	  	
	TextView	tvSubject=(TextView) findViewById(R.id.lblSubject);
	tvSubject.setTypeface(ZalmeRexActivity.getAppTypeface());
  	  	
	TextView	tvBody=(TextView) findViewById(R.id.lblBody);
	tvBody.setTypeface(ZalmeRexActivity.getAppTypeface());
  	  
	TextView tvImage=(TextView) findViewById(R.id.lblImage);
	tvImage.setTypeface(ZalmeRexActivity.getAppTypeface());
	
	final Button btnSelect=(Button) findViewById(R.id.btnSelectIcon);
	btnSelect.setTypeface(ZalmeRexActivity.getAppTypeface());
	btnSelect.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	// This activity is passed as the listener, so the chosen icon comes back through ready().
    	BadgeIconSelector bis=new BadgeIconSelector(BadgeSend.this,"Select",BadgeSend.this);
    	bis.show();
    }
  });	
  		
	// Icon 0 is shown as the default until the user picks another.
	BadgeIcon bi;
  	bi=bw.getIcon(0);
  	
  	nameSelected=bi.getName();
  	
  	final ImageView iv = (ImageView) findViewById(R.id.imgIcon);
  	iv.setImageResource(bi.getResid());
  	  
	final TextView	tvCompanyName=(TextView) findViewById(R.id.lblIconCompanyName);
	tvCompanyName.setTypeface(ZalmeRexActivity.getAppTypeface());
		
	if (bi.getCompany()!=null) {
		tvCompanyName.setText(bi.getCompany().name);
	}	
		
	final TextView	tvCompanyUrl=(TextView) findViewById(R.id.lblIconCompanyUrl);
	tvCompanyUrl.setTypeface(ZalmeRexActivity.getAppTypeface());
		
	if (bi.getCompany()!=null) {
		tvCompanyUrl.setText(bi.getCompany().url);
	}	

	final Button btnBack=(Button) findViewById(R.id.btnBack);
	btnBack.setOnClickListener(new View.OnClickListener() {
  	  	public void onClick(View v) {
  	  		//	Close the screen on back
  	  		finish();  	
  	  	}
  	});
	
  	final Button btnAddUser=(Button) findViewById(R.id.btnAddUser);
	btnAddUser.setTypeface(ZalmeRexActivity.getAppTypeface());
	btnAddUser.setOnClickListener(new View.OnClickListener() {
 	  	public void onClick(View v) {
 	  		// BadgeNewUser is started from the app-wide context and activity held by
 	  		// ZalmeRexActivity, not from this activity.
 	  		Intent i = new Intent(ZalmeRexActivity.getAppContext(), BadgeNewUser.class);
 	  		ZalmeRexActivity.getAppActivity().startActivity(i);
 	  	}
 	});	
	
  	final Button btnSelectUser=(Button) findViewById(R.id.btnSelectUser);
  	btnSelectUser.setTypeface(ZalmeRexActivity.getAppTypeface());
  	btnSelectUser.setOnClickListener(new View.OnClickListener() {
  	  	public void onClick(View v) {
  	  		// The chosen user comes back through readyUser(), which fills the recipient field.
  	  		BadgeUserSelector bus=new BadgeUserSelector(BadgeSend.this,"Select",BadgeSend.this);
  	  		bus.show();
  	  	}
  	});	
  		
		
  	final Button btnAccept=(Button) findViewById(R.id.btnAccept);
		
	btnAccept.setOnClickListener(new View.OnClickListener() {
  	  	public void onClick(View v) {
  	  			// An invalid address only shows a toast; the screen stays open and the typed text
  	  			// is kept.
  	  			if (!Utils.checkEmail(etUser.getText().toString())) {
  	  				Toast.makeText(BadgeSend.this, R.string.bad_email, Toast.LENGTH_LONG).show();
  	  				return;
  	  			} 
  	  			
  	  			// The recipient address goes into the Telefono field of a new Contacto; every
  	  			// other field keeps its constructor default.
  	  			Contacto c=new Contacto();
  	  			
  	  			c.Telefono=etUser.getText().toString();
  	  			// The icon's name, not its key, is sent; the screen closes right after the
  	  			// hand-off.
  	  			Utils.threadEnviaCulin(c,etSubject.getText().toString(),nameSelected,etBody.getText().toString());
  	  			
  	  			finish();  	
  	  	}
  	});
		
  	// This ad setup matches BadgeRead's; any exception is logged and the compose screen keeps
  	// working.
  	try {
      	LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAdContainer);
  			
  			adView = new AdView(this);
  			adView.setAdSize(AdSize.BANNER);
  			
  			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
  			
				layout.addView(adView);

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
   * Los listener de la interface que se lanzan cuando
   * se han cambiado los datos de la misma
   * 
   * @param selectedValue
   */
  public void ready(String selectedValue) {

  	// selectedValue must be a decimal icon key: "3" selects bw.getIcon(3), while a non-numeric
  	// value makes parseInt throw out of this callback.
  	int key=Integer.parseInt(selectedValue);
  	
  	BadgeIcon bi;
  	bi=bw.getIcon(key);
  	
  	final ImageView iv = (ImageView) findViewById(R.id.imgIcon);
  	iv.setImageResource(bi.getResid());
  	  
	final TextView	tvCompanyName=(TextView) findViewById(R.id.lblIconCompanyName);
	tvCompanyName.setTypeface(ZalmeRexActivity.getAppTypeface());
		
	// The company labels change only when the new icon has a company, so picking an icon without
	// one leaves the previous icon's company text in place.
	if (bi.getCompany()!=null) {
		tvCompanyName.setText(bi.getCompany().name);
	}	
		
	final TextView	tvCompanyUrl=(TextView) findViewById(R.id.lblIconCompanyUrl);
	tvCompanyUrl.setTypeface(ZalmeRexActivity.getAppTypeface());
		
	if (bi.getCompany()!=null) {
		tvCompanyUrl.setText(bi.getCompany().url);
	}	
		
  	keySelected=key;
  	// Updating nameSelected here is what makes Accept send the newly picked icon.
  	nameSelected=bi.getName();
  }

  /**
   * The picked value replaces any typed recipient, and Utils.checkEmail still checks it on Accept.
   */
  public void readyUser(String selectedValue) {
	  EditText etUser=(EditText) findViewById(R.id.txtUser);
	  
	  etUser.setText(selectedValue);
  }
  
  /**
   * As in BadgeRead, the interstitial shows on stop only if it has finished loading.
   */
  @Override
  protected void onStop() {
  if (interstitial != null && interstitial.isLoaded()) {
    interstitial.show();
	}
  super.onStop();
  }
}
