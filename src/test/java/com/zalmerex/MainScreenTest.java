package com.zalmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void mainScreenListsSavedBadgesAndPostsTheirNotifications() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = new BadgeSQLiteHelper(context, "ZalmeRex", null, 1).getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("name", "Water"); cv.put("description", "Drink"); cv.put("file", "3"); cv.put("active", 1);
		db.insert("badges", null, cv);
		cv.put("name", "Walk"); cv.put("active", 0);
		db.insert("badges", null, cv);
		db.close();

		ZalmeRexActivity activity = Robolectric.setupActivity(ZalmeRexActivity.class);
		ListView lv = activity.findViewById(R.id.lvList);
		assertEquals(2, lv.getAdapter().getCount());
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
	}
}
