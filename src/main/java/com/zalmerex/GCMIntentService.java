/*
 * Handles push messaging events. onMessage looks up the sender's phone number in the device
 * contacts, picks the icon named in the payload, and posts a notification with a random id that
 * opens BadgeRead with the message extras and that id. onRegistered stores the new token in
 * Resources and in shared preferences, then logs in through Utils.threadLogin when a phone number
 * is stored. The contact lookup also keeps the contact's photo id and decoded photo in fields as a
 * side effect.
 */
package com.zalmerex;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

    
	/**
	 * Both fields are written by getContactDisplayNameByNumber and are not reset on a failed
	 * lookup, so they can keep a previous contact's values.
	 */
	String photoId;
	Bitmap photoBitmap;
    
    /**
     * Returns "?" when no contact matches, the query returns null, or the lookup throws; onMessage
     * treats "?" as "use the raw number".
     */
    public String getContactDisplayNameByNumber(String number) {
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String name = "?";
        ContentResolver contentResolver = getContentResolver();
        Cursor contactLookup = contentResolver.query(uri, new String[] {PhoneLookup._ID, PhoneLookup.DISPLAY_NAME,PhoneLookup.PHOTO_ID },null,null,null);
        
        try {
            if (contactLookup != null && contactLookup.getCount() > 0) {
                // Only the first matching contact is used.
                contactLookup.moveToNext();
                name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                photoId=contactLookup.getString(contactLookup.getColumnIndex(PhoneLookup.PHOTO_ID));
                
                // The photo id is looked up again in the Data table by row id, and the photo blob
                // found there is decoded into photoBitmap.
                if (photoId!=null) {
	                String[] projection = {Photo.PHOTO};
					
	                Cursor c = contentResolver.query(Data.CONTENT_URI, projection,
						Data._ID + "=?", new String[]{photoId}, null);
	                if (c.moveToFirst()) {
	                	byte[] photo_buf = c.getBlob(c.getColumnIndex(Photo.PHOTO));
	                	photoBitmap=BitmapFactory.decodeByteArray(photo_buf,0,photo_buf.length);
	                } 
	                // When no photo row is found, photoBitmap keeps its previous value.
	                c.close();
                }
            }
    }catch(Exception exc) {
    	exc.printStackTrace();
    }finally {
            if (contactLookup != null) {
                contactLookup.close();
            }
        }
 
        return name;
    }
	
	public GCMIntentService() 
    {
        super("Test");
    }
     
    public GCMIntentService(String... senderIds) 
    {
        super(senderIds);
    }

    @Override
    protected void onError(Context context, String errorId) 
    {
		Log.v("SERVICE","onError");
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    protected void onMessage(Context context, Intent intent) 
	{
		Log.v("SERVICE","onMessage");
		Bundle bundle = intent.getExtras();
		CharSequence contentTitle = getString(R.string.app_name);
		Notification notification = null;
		// Math.random() is in [0, 1), so the cast gives 0 to 99998 and the id falls in 1 to 99999;
		// ids can repeat by chance, and a repeated id replaces the older notification.
		int notificationId = (int) (Math.random() * 99999) + 1;
	    long envioId = 1;
	    Log.d("NOTIFICATIONID", "NOTIFICATIONID: " + notificationId);
	    
		String tlf = bundle.getString("phone");
		PhoneNumberUtils.formatNumber("+34"+tlf);
		Log.d("SERVICE", "tlf: "+tlf+" tlfn:"+tlf);
		
		String remitente = getContactDisplayNameByNumber(tlf);
		
		// With no matching contact, the raw phone string is shown as the sender.
		if (remitente.equals("?")) {
			remitente = tlf;
		}
		    
		// Concatenating with "" turns a missing image into the text "null", which matches no icon
		// and leads to the launcher icon below.
		BadgeIcon	bi= BadgeWarehouse.getIcon(""+bundle.getString("image"));
		
		final int	resid;
		
		if (bi!=null) {
			resid=bi.getResid();
		}
		else {
			resid=R.drawable.ic_launcher;
		}
        
        
        // API 14 and up use the builder; older versions leave notification null and reach the
        // constructor below.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		    notification = new Notification.Builder(this)
			    .setContentTitle(bundle.getString("subject"))
			    .setContentText(bundle.getString("message"))
	        	.setSmallIcon(resid)
			    .getNotification();
		}

	    if (notification==null) {
			notification = new Notification(resid, bundle.getString("subject"),System.currentTimeMillis());
        }
	    
        // These extras are the ones BadgeRead reads; "nid" travels on to BadgeSend so a reply can
        // cancel this notification.
        Intent notificationIntent = new Intent(this, BadgeRead.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    notificationIntent.putExtra("nid",notificationId);
	    notificationIntent.putExtra("id"+envioId, "0");
	    notificationIntent.putExtra("user", remitente);
	    notificationIntent.putExtra("subject",bundle.getString("subject"));
	    notificationIntent.putExtra("message",bundle.getString("message"));
	    notificationIntent.putExtra("image",bundle.getString("image"));
	    // A random action makes each intent distinct, so request code 0 with FLAG_UPDATE_CURRENT
	    // does not overwrite the extras of an earlier notification's pending intent.
	    notificationIntent.setAction(""+Math.random());
	    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);    
	            
	    // On both paths this sets the app name as title, the subject as text, and the tap action.
	    notification.setLatestEventInfo(context, contentTitle, bundle.getString("subject"), contentIntent);
	    notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; 
	    
	    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    mNotificationManager.notify(notificationId, notification);
    }

    /**
     * Method called on device registered
     *
     * @param registrationId The device ID that can be used to send messages to this device
     */
    @Override
    protected void onRegistered(Context context, String registrationId) 
    {
		Log.v("SERVICE","onRegistered");

    	try {
			// The token is kept in memory and under "token" in the settings, so it is still there
			// after a restart.
			Resources._tokenAlmacenado=registrationId;
			
		    SharedPreferences.Editor settingsEditor = Resources._settings.edit();		      
		    settingsEditor.putString("token",registrationId);
		    settingsEditor.commit();

			// An empty stored phone skips the login; the token stays saved for a later login.
			if (!Resources._telefonoAlmacenado.equals("")) {
				Utils.threadLogin(Resources._telefonoAlmacenado,registrationId,Resources._passwordAlmacenado);
			}
			else {
				Log.d("SERVICE","No se conoce el tlf para hacer el registro");
			}
    	}
    	catch (Exception e) {
    		Log.d("EXCEPTION",e.toString());
    	}
    }

    /**
     * Method called on device unregistered
     *
     * @param registrationId 
     */
    @Override
    protected void onUnregistered(Context context, String registrationId) 
    {
		Log.v("SERVICE","onUnregistered");
    }
}
