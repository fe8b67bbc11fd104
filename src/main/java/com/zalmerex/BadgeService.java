/*
 * Runs when started: it keeps itself in the static mService, loads shared preferences, schedules a
 * one-shot wake-up alarm to BadgeBroadcastAlarmReceiver at the next whole minute, and then posts
 * one notification for each badge row marked active. Notification ids are the row positions in the
 * query, so a later run replaces the same notifications instead of adding more. Errors are logged
 * at three levels: the whole start, the badge pass, and each row, so one bad row does not stop the
 * others.
 */
package com.zalmerex;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

/**
 * Servicio que se dispara por el alarm manager para lanzar cada action que toque.
 */
public class BadgeService extends Service {
	
	//	Framework
	public static BadgeService		mService						= null;
	//	Time
	private Timer						timer						= new Timer();
	//	Update every minute
	private static final long		UPDATE_INTERVAL				= 60000;
	//	Preferences
	public static SharedPreferences	mPreferences			= null;

	/**
	 * Returning null means clients cannot bind; the service is only started.
	 */
	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			mPreferences=getApplicationContext().getSharedPreferences(getString(R.string.add_action),0);
			// mService has to be set before _startService, which uses it for the alarm service,
			// the intent and the pending intent.
			mService = this;
			
			_startService();
		} catch (Exception exc) {
			Log.i(getClass().getSimpleName(), "Exception: "+exc);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		_shutdownService();
	}

	/**
	 * Start the service
	 */
	public void _startService() {

		// Worked example: at 125000 ms, 125000 % 60000 is 5000, so fnext is 125000 + 60000 - 5000
		// = 180000; at exactly 120000 the result is 180000 as well, a full minute later.
		long fnext=System.currentTimeMillis();
		
		//	Start running in the next whole minute
		fnext=fnext+BadgeService.UPDATE_INTERVAL-fnext%BadgeService.UPDATE_INTERVAL;
		
		AlarmManager mgr=(AlarmManager)mService.getSystemService(ALARM_SERVICE);
		
		Intent 		intent	= new Intent(mService,BadgeBroadcastAlarmReceiver.class);
		// The fixed request code with FLAG_UPDATE_CURRENT reuses one pending intent, so scheduling
		// again replaces the pending alarm instead of adding a second one.
		PendingIntent pIntent= PendingIntent.getBroadcast(mService,BadgeConstants.SS_ALARM_CODE,intent,	PendingIntent.FLAG_UPDATE_CURRENT);

		mgr.set(AlarmManager.RTC_WAKEUP, fnext, pIntent);
		
		Log.i(getClass().getSimpleName(), "_startService()");
		
		//
		//	Notify the active badges
		//
		try {
			SuperWork();
		} catch (Exception exc) {
			Log.i(getClass().getSimpleName(), "Exception: "+exc);
		}
	}
	
	/**
	 * Reads the active rows from "badges" and posts one notification for each, using the row
	 * position as the notification id.
	 */
	private void SuperWork() throws Exception {
		@SuppressWarnings("unused")
		BadgeWarehouse bw=new BadgeWarehouse();
		SQLiteDatabase db;
		Cursor cur;

		// The name "ZalmeRex" and version 1 choose the database file that BadgeSQLiteHelper
		// creates.
		SQLiteOpenHelper badgedb = new BadgeSQLiteHelper(this, "ZalmeRex", null, 1);
		db = badgedb.getWritableDatabase();

		if (db!=null) {
			final String[] columns = {"name","description","file","active"};

			cur = db.query("badges", columns, "active = 1", null, null, null, null);

			NotificationManager mNotificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			
			Notification notification;
			
			int counter=0;
			
			while (cur.moveToNext()) {
				try {
					BadgeAction	sa;
					
					sa = new BadgeAction();
					sa.setName(cur.getString(0));
					sa.setText(cur.getString(1));
					sa.setImage(cur.getString(2));
					
					// The file column holds the icon key as decimal text; a null or non-numeric
					// value throws here and the icon falls back to 0.
					try {
						int iconKey=Integer.parseInt(sa.getImage());
						
						sa.setIcon(iconKey);
					}
					catch (Exception exc) {
						sa.setIcon(0);
					}

					if (cur.getInt(3)==1) {
						sa.setActive(true);
						
						notification = new Notification(sa.getAuxIcon().getResid(), sa.getName(),System.currentTimeMillis());
						
		  	  			Context context = getApplicationContext();
		  	  			CharSequence contentTitle = sa.getName();
		  	  			CharSequence contentText = sa.getText();
		  	  			Intent notificationIntent = new Intent(this, ZalmeRexActivity.class);
		  	  			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		  	  			
		  	  			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
					
		  	  			// The nth active row uses id n, so each run overwrites the previous run's
		  	  			// notification for the same position.
		  	  			mNotificationManager.notify(counter, notification);
					}
					else {
						sa.setActive(false);
					}
					
					Log.i(getClass().getSimpleName(), "Done: "+sa.getName());
				} catch (java.lang.ExceptionInInitializerError exc) {
					Log.i(getClass().getSimpleName(), "SuperWork ExceptionInInitializerError: "+exc.getException());
				} catch (Exception exc) {
					Log.i(getClass().getSimpleName(), "SuperWork: "+exc);
				}
				// The counter moves forward outside the try, so ids stay tied to row position even
				// when a row fails.
				++counter;
			}
			
			cur.close();
			db.close();
		}
	}

	private void _shutdownService() {
		if (timer != null) {
			timer.cancel();
		}

		Log.i(getClass().getSimpleName(), "Timer stopped!!!");
	}
}
