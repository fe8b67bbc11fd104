package com.zalmerex;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import appserver.AppServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared test steps: the server stand-in, a clean start of the app, text fields, and waiting for threads. */
final class Support {
	static AppServer server;

	static AppServer server() throws Exception {
		if (server == null)
			server = AppServer.start(Integer.parseInt(Resources.PORT));
		return server;
	}

	/** Clears what the app keeps in static fields from an earlier test, then launches it. */
	static ZalmeRexActivity launch() {
		Resources._listContactos.clear();
		Resources._contactoPropio = new Contacto();
		Resources._contactoLoaded = false;
		BadgeService.mService = null;
		return Robolectric.setupActivity(ZalmeRexActivity.class);
	}

	static void badge(String name, String icon, int active) {
		SQLiteDatabase db = new BadgeSQLiteHelper(RuntimeEnvironment.getApplication(), "ZalmeRex", null, 1).getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("description", name + " text");
		cv.put("file", icon);
		cv.put("active", active);
		db.insert("badges", null, cv);
		db.close();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	/** Waits up to ten seconds for the app's threads, running what they post to the main thread. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!done.getAsBoolean())
			throw new AssertionError("timed out");
	}
}
