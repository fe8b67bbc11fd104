/*
 * Runs the app's main screen. onCreate publishes this activity, its context and the loaded
 * typeface through static getters that other screens use, prepares the shared Resources state and
 * starts the badge service. It also wires buttons to the badge form, the email or send screen, and
 * two external pages. RefreshList rebuilds the badge list from the badges table and posts or
 * cancels one notification per row, at creation and whenever the window regains focus. When an
 * address is stored, onCreate also checks the GCM registration; it then sets up a banner ad and an
 * interstitial ad shown when the activity stops.
 */
package com.zalmerex;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ZalmeRexActivity extends Activity {
	private static BadgeActionAdapter mListAdapter;

	private static Context mContext = null;
	private static Activity mActivity = null;
	/**
	 * One list instance serves the whole process; RefreshList clears and refills it, so callers of
	 * GetActionList keep a valid reference.
	 */
	private static ArrayList<BadgeAction> mList = new ArrayList<BadgeAction>();
	/**
	 * Null until onCreate runs, so screens styled with getAppTypeface must open after this
	 * activity is created.
	 */
	private static Typeface mTypeface = null;
	private AdView adView;

	private InterstitialAd interstitial;

	public static Context getAppContext() {
		return (mContext);
	}

	public static Activity getAppActivity() {
		return (mActivity);
	}

	public static ArrayList<BadgeAction> GetActionList() {
		return (mList);
	}

	public static Typeface getAppTypeface() {
		return (mTypeface);
	}

	public void RefreshList() {
		BadgeSQLiteHelper dbh;
		SQLiteDatabase db;
		int activos=0;
		dbh = new BadgeSQLiteHelper(this, "ZalmeRex", null, 1);
		db = dbh.getWritableDatabase();
		if (db != null) {

			String[] columns = { "name", "description", "file", "active" };

			// No selection or ordering is given, so every row is read; cursor indexes 0 to 3
			// follow the columns array.
			Cursor cur = db.query("badges", columns, null, null, null, null, null);
			mList.clear();

			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// The notification ID is the row's position in the cursor, so the third row posts or
			// cancels ID 2.
			int counter = 0;
			while (cur.moveToNext()) {
				
				BadgeAction sa = new BadgeAction();
				sa.setName(cur.getString(0));
				sa.setText(cur.getString(1));
				sa.setImage(cur.getString(2));
				// The file column is read as a numeric icon key; text such as "star.png", or a
				// null value, throws and falls back to 0.
				try{
				int iconKey = Integer.parseInt(sa.getImage());
				sa.setIcon(iconKey);
				}catch(Exception e){
					sa.setIcon(0);
				}
				// Only a stored 1 counts as active; 0 or 2 gives inactive.
				if (cur.getInt(3) == 1)
					sa.setActive(true);
				else
					sa.setActive(false);

				mList.add(sa);

					if (sa.isActive()) {
						activos++;
						

						Notification notification = new Notification(sa.getAuxIcon().getResid(), sa.getName(),
								System.currentTimeMillis());

						Context context = getApplicationContext();
						CharSequence contentTitle = sa.getName();
						CharSequence contentText = sa.getText();
						Intent notificationIntent = new Intent(this, ZalmeRexActivity.class);
						// Request code 0 and no flags, so tapping any of these notifications
						// reopens this activity.
						PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

						notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

						mNotificationManager.notify(counter, notification);

					} else {
						// An inactive row clears any notification left under its ID by an earlier
						// refresh.
						mNotificationManager.cancel(counter);

						
					}
					counter++;
			}
			cur.close();
			db.close();
		}
		// Runs even when no database was opened, showing whatever mList holds; a new adapter is
		// created on each refresh.
		ListView lv = (ListView) findViewById(R.id.lvList);
		mListAdapter = new BadgeActionAdapter(this, R.layout.smart_layout, mList);
		lv.setAdapter(mListAdapter);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Refreshing on every focus gain makes changes made in the form or other screens appear on
		// return.
		if (hasFocus) {
			RefreshList();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mContext = this;
		mActivity = this;

		// Set before Resources.Load and before any other screen runs; BadgeEmail writes
		// preferences through _settings and passes _game to GCMRegistrar.
		Resources._settings = getSharedPreferences("ZalmeRex", 0);
		Resources._game = this;
		Resources.Load(this);

		// Start the badge service
		Intent service = new Intent(this, BadgeService.class);
		this.startService(service);

		// Cargar el typeface
		mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		RefreshList();
		Button btn = (Button) findViewById(R.id.btnNew);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getAppContext(), BadgeActionForm.class);
				intent.putExtra(BadgeConstants.SS_DETAILS_EDIT, false);
				getAppActivity().startActivityForResult(intent, BadgeConstants.SS_DETAILS_ID);
				// startActivityForResult returns at once, so this refresh runs before the form
				// closes; the refresh on regaining focus picks up the form's changes.
				RefreshList();
			}
		});

		Button btnSend = (Button) findViewById(R.id.btnSendBadge);
		btnSend.setTypeface(mTypeface);

		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty stored address means there are no credentials yet, so the user goes to
				// the email screen first.
				if (Resources._telefonoAlmacenado.equals("")) {
					Intent intent = new Intent(getAppContext(), BadgeEmail.class);
					getAppActivity().startActivity(intent);
				} else {
					Intent intent = new Intent(getAppContext(), BadgeSend.class);
					getAppActivity().startActivity(intent);
				}

			}
		});

		// Cambio la fuente
		TextView tv = (TextView) findViewById(R.id.lblTitle);
		tv.setTypeface(getAppTypeface());

		// me registro en gcm si no lo estoy
		if (!Resources._telefonoAlmacenado.equals("")) {
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);

			// read GCM registration ID
			String regId = GCMRegistrar.getRegistrationId(this);
			if (regId.equals("")) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				Log.v("TEST", "register ");
			} else {

				// Unlike BadgeEmail, login runs here only when the registration ID differs from
				// the stored token, after the new token is saved.
				if (!Resources._tokenAlmacenado.equals(regId)) {
					Resources._tokenAlmacenado = regId;
					SharedPreferences.Editor editor = Resources._settings.edit();

					editor.putString("token", Resources._tokenAlmacenado);
					editor.commit();
					Utils.threadLogin(Resources._telefonoAlmacenado, Resources._tokenAlmacenado, Resources._passwordAlmacenado);
				}

				Log.v("TEST", "Already registered");
			}
		}

		// Ad setup is wrapped so that any exception is logged and the remaining buttons are still
		// wired.
		try {
			// Create the adView
			LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAdContainer);
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			layout.addView(adView);

			// Initiate a generic request to load it with an ad
			adView.loadAd(new AdRequest.Builder().build());
			// Create the interstitial
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			// Begin loading your interstitial
			interstitial.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			Log.i(getClass().getSimpleName(), e.toString());
		}

		Button btn1 = (Button) findViewById(R.id.btnSSP);

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "https://social.example/pages/badge-app";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});
		
		Button btn2 = (Button) findViewById(R.id.btnOS);

		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "market://details?id=com.example.othergame";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.app_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Same action as the New button, including the immediate refresh.
		case R.id.menuAdd:
			Intent intent = new Intent(getAppContext(), BadgeActionForm.class);
			intent.putExtra(BadgeConstants.SS_DETAILS_EDIT, false);
			getAppActivity().startActivityForResult(intent, BadgeConstants.SS_DETAILS_ID);
			RefreshList();
			return true;
		case R.id.menuAbout:
			showAbout();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void showHelp() {
	}

	public void showAbout() {
		Intent intent = new Intent(getAppContext(), BadgeAbout.class);
		getAppActivity().startActivity(intent);
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// adView can be null when ad setup failed before it was created.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Show the interstitial ad, if it has loaded

		if (interstitial != null && interstitial.isLoaded()) {
			// isLoaded stays false until the ad requested in onCreate has arrived, so an earlier
			// stop shows nothing.
			interstitial.show();
		}
		super.onStop();
	}

}
