/*
 * Static helpers for an Android app: checking e-mail syntax, finding a contact's photo from a
 * phone number through the contacts provider, hashing strings to hex MD5, and sending network
 * requests on background threads. Photo lookups go from a number to a contact row, then to a photo
 * row id, then to a blob decoded into a Bitmap, or through the contact's photo stream. Most
 * methods share static state in Resources: Resources._game supplies the ContentResolver and shows
 * failure toasts on the UI thread, and Resources._contactoPropio supplies the Id and Password sent
 * with each request.
 */
package com.zalmerex;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Single-column projection for fetchThumbnailId, so the PHOTO_ID column is always present in
	 * its cursor.
	 */
	private final static String[] PHOTO_ID_PROJECTION = new String[] { Contacts.PHOTO_ID };

	/**
	 * Single-column projection for fetchThumbnail, which is why that method can read the blob at
	 * index 0.
	 */
	private final static String[] PHOTO_BITMAP_PROJECTION = new String[] { Photo.PHOTO };
	
	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
	.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
			+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
			+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

	public static boolean checkEmail(String mail) {
		return EMAIL_ADDRESS_PATTERN.matcher(mail).matches();
	}

	public static Bitmap getContactPhotoByNumber(String number) {
		// Uri.encode keeps characters such as "+" or "#" in the number from breaking the URI path
		// that PhoneLookup matches against stored numbers.
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		String name = "";
		Bitmap img = null;

		ContentResolver contentResolver = Resources._game.getContentResolver();
		Cursor contactLookup = contentResolver
				.query(uri, new String[] { BaseColumns._ID,
						ContactsContract.PhoneLookup.DISPLAY_NAME,
						ContactsContract.PhoneLookup.PHOTO_ID }, null, null,
						null);

		try {
			if (contactLookup != null && contactLookup.getCount() > 0) {
				// Only the first matching contact is used; moveToNext moves the cursor from before
				// the first row onto it.
				contactLookup.moveToNext();
				name = contactLookup.getString(contactLookup
						.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));

				// PHOTO_ID is the _ID of the Data row holding the photo, read as a string so it
				// can serve as the selection argument below.
				String imgUri = contactLookup.getString(contactLookup
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
				if (imgUri != null) {
					// Second query fetches just the photo blob from the Data row whose _ID equals
					// that photo id.
					Cursor cursor = contentResolver
							.query(ContactsContract.Data.CONTENT_URI,
									new String[] { Photo.PHOTO },
									ContactsContract.Data._ID + "=?",
									new String[] { imgUri }, null);

					if (cursor.moveToFirst()) {
						byte[] data = cursor
								.getBlob(cursor
										.getColumnIndex(Photo.PHOTO));
						img = BitmapFactory.decodeByteArray(data, 0,
								data.length);
					}
					cursor.close();
				}
			}
		} catch (Exception excc) {
			// Any failure during either lookup is printed, and the method returns whatever image
			// was decoded, usually null.
			excc.printStackTrace();
		} finally {
			// Closes the lookup cursor on success and failure alike.
			if (contactLookup != null) {
				contactLookup.close();
			}
		}

		return img;
	}

	/**
	 * Returns the photo row id of the first contact, by display name, whose number matches; pass
	 * the result to fetchThumbnail.
	 */
	public static long fetchThumbnailId(ContentResolver _resolver,
			String number) {
		Uri uri = Uri.withAppendedPath(
				ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
				Uri.encode(number));
		// Sorting by name makes the choice repeatable when several contacts share a number: the
		// alphabetically first one wins.
		final Cursor cursor = _resolver.query(uri, PHOTO_ID_PROJECTION, null,
				null, ContactsContract.Contacts.DISPLAY_NAME
						+ " ASC");

		// 0, as for a contact without a photo, when no contact has the number.
		Integer thumbnailId = 0;

		try {
			if (cursor.moveToFirst()) {
				// getInt narrows the id to int; it is boxed here and widened back to long on
				// return.
				thumbnailId = cursor.getInt(cursor
						.getColumnIndex(Contacts.PHOTO_ID));
			}
		} finally {
			cursor.close();
		}

		return thumbnailId;
	}

	/**
	 * Turns a photo row id into a Bitmap, e.g. id 42 queries the Data row at CONTENT_URI/42. The
	 * result is null when the row is missing or its blob is null.
	 */
	public static Bitmap fetchThumbnail(ContentResolver _resolver,
			long thumbnailId) {
		Uri thumbUri = ContentUris.withAppendedId(
				ContactsContract.Data.CONTENT_URI, thumbnailId);
		Cursor cursor = _resolver.query(thumbUri, PHOTO_BITMAP_PROJECTION,
				null, null, null);
		Bitmap thumbnail = null;

		try {
			if (cursor.moveToFirst()) {
				byte[] thumbnailBytes = cursor.getBlob(0);
				if (thumbnailBytes != null) {
					thumbnail = BitmapFactory.decodeByteArray(thumbnailBytes,
							0, thumbnailBytes.length);
				}
			}
		} finally {
			cursor.close();
		}

		return thumbnail;
	}

	/**
	 * Builds a URI only, with no query: contact 7 gives the contacts URI for 7 with the photo
	 * directory appended.
	 */
	public static Uri getContactPhotoUri(long contactId) {
		Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
				contactId);
		return Uri.withAppendedPath(contactUri, Contacts.Photo.CONTENT_DIRECTORY);
	}

	/**
	 * Looks up the first contact matching the number and decodes that contact's photo stream. It
	 * returns null when no contact matches or the contact has no photo.
	 */
	public static Bitmap getFacebookPhoto(String number) {
		Bitmap photo = null;
		Uri phoneUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		ContentResolver cr = Resources._game.getContentResolver();
		Cursor contact = cr.query(phoneUri, new String[] { PhoneLookup._ID },
				null, null, null);

		if (contact.moveToFirst()) {
			long userId = contact.getLong(contact
					.getColumnIndex(PhoneLookup._ID));
			Uri photoUri = ContentUris.withAppendedId(
					ContactsContract.Contacts.CONTENT_URI, userId);
			if (photoUri != null) {
				InputStream input = ContactsContract.Contacts
						.openContactPhotoInputStream(cr, photoUri);
				if (input != null) {
					// decodeStream yields null for bytes that are not an image; the stream is
					// closed after decoding either way.
					photo = BitmapFactory.decodeStream(input);
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		contact.close();
		
		return photo;
	}

	/**
	 * Strips spaces and parentheses from the contact's number, e.g. "(985) 123 456" becomes
	 * "985123456", and sends an invite with the user's own Id and Password. It returns at once; a
	 * failure shows only as a toast.
	 */
	public static void threadEnviaCulin(final Contacto _contacto,
			final String subject, final String image, final String body) {
		try
		{
			// The request runs on a new thread so the calling thread is not blocked by the network
			// call.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try
					{
						String tlf = _contacto.Telefono
							.replace(" ", "")
							.replace("(", "")
							.replace(")", "");
						NetRequests.InviteRequest(
								Resources._contactoPropio.Id + "", 
								Resources._contactoPropio.Password, 
								tlf,
								subject,
								image,
								body
							);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						// Toasts must be shown on the UI thread, so the message is posted through
						// runOnUiThread.
						Resources._game.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(
										Resources._game,
										"Ha sido imposible conectarse al servicio. Inténtelo de nuevo mas tarde.",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}).start();
		}
		catch (Exception exc)
		{
			// This outer catch covers only creating and starting the thread; errors inside run()
			// are handled by the inner catch.
			Log.d("EXCEPTION", exc.toString());
			Resources._game.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(
							Resources._game,
							"Ha sido imposible conectarse al servicio. Inténtelo de nuevo mas tarde.",
							Toast.LENGTH_SHORT).show();
				}
			});
		}	
	}
	
	/**
	 * Sends the contact's Correo value to MailRequest as it stands; checkEmail is not applied
	 * here.
	 */
	public static void threadEnviaMail(final Contacto _contacto) {
		try
		{
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String mail = _contacto.Correo;
						
						NetRequests.MailRequest(Resources._contactoPropio.Id + "",
								Resources._contactoPropio.Password, mail);
					} catch (Exception e) {
						e.printStackTrace();
						
						Resources._game.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(
										Resources._game,
										"Ha sido imposible conectarse al servicio. Inténtelo de nuevo mas tarde.",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}).start();
		}
		catch (Exception exc)
		{
			Log.d("EXCEPTION", exc.toString());
			Resources._game.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(
							Resources._game,
							"Ha sido imposible conectarse al servicio. Inténtelo de nuevo mas tarde.",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Uploads four score counters as decimal strings, e.g. 3 becomes "3", together with the user's
	 * credentials.
	 */
	public static void threadPuntuacion(final int _culinesEscanciados,
			final int _culinesBebidos, final int _botellasEscanciadas,
			final int _botellasPerfectas) {
		try
		{
			new Thread(new Runnable() {
				@Override
				public void run() {
					try
					{
						NetRequests.DrinkRequest(
								Resources._contactoPropio.Id + "",	
								Resources._contactoPropio.Password,
								_culinesEscanciados + "",
								_culinesBebidos + "",
								_botellasEscanciadas + "",
								_botellasPerfectas + ""
							);
					}
					catch (Exception exc)
					{
						exc.printStackTrace();
						Resources._game.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(
										Resources._game,
										"Ha sido imposible conectarse al servicio. Inténtelo de nuevo mas tarde.",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}).start();
		}
		catch (Exception exc)
		{
			Log.d("EXCEPTION", exc.toString());
			Resources._game.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(
							Resources._game,
							"Ha sido imposible conectarse al servicio. Inténtelo de nuevo mas tarde.",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	/**
	 * Logs in in the background; NetParse.ParseLogin decides success. On success the contact is
	 * marked loaded, and on a first start the stored name and status line are copied into the
	 * profile and uploaded once.
	 */
	public static void threadLogin(final String tlf, final String token, final String password)
	{
		try
		{
			new Thread(new Runnable() {
				@Override
				public void run() {
					try
					{
						String respuesta = NetRequests.LoginRequest(tlf, token, password);	
						
						if (NetParse.ParseLogin(respuesta))
						{
							Resources._contactoLoaded = true;
							
							// An empty token still counts as loaded but does not set _loginDone.
							if (!token.equals(""))
								Resources._loginDone = true;
							
							//AQUI ES DONDE ACTUALIZA EL PERFIL NUEVOS
							if (Resources._primerInicio)
							{
								Resources._contactoPropio.Nombre = Resources._auxNombrePrimer;
								Resources._contactoPropio.LineaEstado = Resources._auxLemaPrimer;
								NetRequests.ProfileRequest(
										Resources._contactoPropio.Id + "",
										Resources._contactoPropio.Password,
										Resources._contactoPropio.LineaEstado,
										Resources._contactoPropio.Nombre
									);
								
								Resources._auxNombrePrimer = "";
								Resources._auxLemaPrimer = "";
								
								// Cleared only after ProfileRequest returns, so if it throws, the
								// flag and stored values remain and the next successful login
								// tries the upload again.
								Resources._primerInicio = false;
							}
							
							int pendientes = Resources._contactoPropio.Pendientes;
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						Resources._game.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(
										Resources._game,
										"Ha sido imposible conectarse al servicio. Inténtelo de nuevo mas tarde.",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}).start();
		}
		catch (Exception exc)
		{
			Log.d("EXCEPTION", exc.toString());
			Resources._game.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(
							Resources._game,
							"Ha sido imposible conectarse al servicio. Inéntelo de nuevo mas tarde.",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	public static String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that encoding.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns the signed byte into 0 to 255, e.g. byte -1 becomes 255,
				// which is written as "ff", and byte 4 as "04".
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
			}
			
			// The result is always 32 lowercase hex characters, two per digest byte.
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable, so callers get an empty string instead of a hash.
		return "";
	}
}
