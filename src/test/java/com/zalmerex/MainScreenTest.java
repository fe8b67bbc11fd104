/*
 * Robolectric tests of the main screen. Each test seeds the badges table, and the first also seeds
 * the users table and a stored sign-in, before launching ZalmeRexActivity. The tests then check
 * the list rows, the notifications posted for active badges, the BadgeService start, the shared
 * Resources state and the screens and pages the buttons open. row() builds a fresh row view from
 * the list adapter, and active() reads one badge's active column straight from the database.
 */
package com.zalmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The shadowed notification manager counts every notification posted during a test, so the
	 * counts below include those posted at launch.
	 */
	private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Builds a new view for the position from the adapter rather than reading an on-screen child;
	 * its buttons act on that row's badge.
	 */
	private View row(ZalmeRexActivity activity, int position) {
		ListView lv = activity.findViewById(R.id.lvList);
		return lv.getAdapter().getView(position, null, lv);
	}

	/**
	 * Returns -1 when no row has the name, which is distinct from the 0 and 1 stored in the active
	 * column.
	 */
	private int active(String name) {
		SQLiteDatabase db = new BadgeSQLiteHelper(context, "ZalmeRex", null, 1).getReadableDatabase();
		Cursor cur = db.query("badges", new String[] { "active" }, "name = ?", new String[] { name }, null, null, null);
		int active = cur.moveToFirst() ? cur.getInt(0) : -1;
		cur.close();
		return active;
	}

	@Test
	public void mainScreenListsBadgesPostsActiveOnesStartsTheServiceAndLoadsSignInAndContacts() throws Exception {
		Support.badge("Water", "3", 1);
		Support.badge("Walk", "530", 0);
		SQLiteDatabase db = new BadgeSQLiteHelper(context, "ZalmeRex", null, 1).getWritableDatabase();
		// The users table takes four values per row; only the address is checked later, through
		// Resources._listContactos.
		db.execSQL("insert into users values ('Ana', 'ana@mail.example', 0, 0)");
		db.close();
		// The preferences tlf and password make up a stored sign-in; the tlf value is the one
		// later found in Resources._telefonoAlmacenado.
		context.getSharedPreferences("ZalmeRex", 0).edit().putString("tlf", "me@mail.example").putString("password", "pw").commit();

		ZalmeRexActivity activity = Support.launch();

		ListView lv = activity.findViewById(R.id.lvList);
		assertEquals(2, lv.getAdapter().getCount());
		// The rows stand on the screen, between the top buttons and the link buttons.
		assertEquals(2, lv.getChildCount());
		// Both rows are laid out with a real height, and the second ends inside the list, so
		// neither is cut off.
		assertTrue(lv.getChildAt(0).getHeight() > 0 && lv.getChildAt(1).getBottom() <= lv.getHeight());
		assertTrue(lv.getBottom() <= ((View) activity.findViewById(R.id.btnSSP).getParent()).getTop());
		View water = row(activity, 0);
		assertEquals("Water", ((TextView) water.findViewById(R.id.lblName)).getText().toString());
		assertEquals("Water text", ((TextView) water.findViewById(R.id.lblText)).getText().toString());
		assertEquals("Icon Drawer", ((TextView) water.findViewById(R.id.lblCompany)).getText().toString());
		assertEquals(R.drawable.ic_flag_aland, shadowOf(((ImageView) water.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
		// Icon key 530 belongs to a different company than key 3.
		assertEquals("Sample Designer", ((TextView) row(activity, 1).findViewById(R.id.lblCompany)).getText().toString());

		// Only the active badge is posted: Walk, seeded with active 0, gets no notification, so
		// there is nothing at index 1.
		assertEquals(1, shadowOf(notifications).size());
		assertEquals("Water", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle().toString());
		assertNull(shadowOf(notifications).getNotification(1));

		// The activity asks for BadgeService at launch; Robolectric records the start without
		// running the service.
		assertEquals(new ComponentName(activity, BadgeService.class), shadowOf(activity).getNextStartedService().getComponent());
		assertEquals("me@mail.example", Resources._telefonoAlmacenado);
		// The contact list fills in the background, so the test waits for it before reading its
		// entry.
		Support.await(() -> Resources._listContactos.size() == 1);
		assertEquals("ana@mail.example", Resources._listContactos.get(0).Correo);
		assertNotNull(activity.findViewById(R.id.layoutAdContainer));
	}

	@Test
	public void deleteButtonRemovesTheBadgeFromTableAndList() {
		Support.badge("Water", "3", 1);
		Support.badge("Walk", "4", 1);
		ZalmeRexActivity activity = Support.launch();

		row(activity, 0).findViewById(R.id.btnDetele).performClick();

		// A result of -1 from active() means the row is gone from the table, not merely
		// deactivated.
		assertEquals(-1, active("Water"));
		ListView lv = activity.findViewById(R.id.lvList);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Walk", ((BadgeAction) lv.getAdapter().getItem(0)).getName());
	}

	@Test
	public void toggleButtonFlipsActiveItsLookAndTheNotification() {
		Support.badge("Water", "3", 1);
		ZalmeRexActivity activity = Support.launch();
		View toggle = row(activity, 0).findViewById(R.id.btnToogleActivate);
		// An active badge shows the unchecked drawable and an inactive one the checked drawable,
		// as the assertions on both sides of the click show.
		assertEquals(R.drawable.uncheck_button, shadowOf(toggle.getBackground()).getCreatedFromResId());

		toggle.performClick();
		assertEquals(0, active("Water"));
		assertEquals(R.drawable.check_button, shadowOf(toggle.getBackground()).getCreatedFromResId());
		// Deactivating the badge withdraws its notification.
		assertEquals(0, shadowOf(notifications).size());

		// A fresh row view is taken after the first toggle, and its click makes the badge active
		// again and posts its notification again.
		row(activity, 0).findViewById(R.id.btnToogleActivate).performClick();
		assertEquals(1, active("Water"));
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void aboutOpensFromTheMenuAndItsLabelsOpenTheirUrls() {
		ZalmeRexActivity activity = Support.launch();
		shadowOf(activity).clickMenuItem(R.id.menuAbout);
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(BadgeAbout.class.getName(), about.getComponent().getClassName());

		BadgeAbout screen = Robolectric.buildActivity(BadgeAbout.class, about).setup().get();
		// Each pair holds a label id and the string resource whose text that label's click must
		// open as a view intent.
		int[][] links = { { R.id.lblOrganicUrl, R.string.organicsoftware_url }, { R.id.lblTwitter, R.string.organicsoftware_twitter },
				{ R.id.lblFacebook, R.string.organicsoftware_facebook } };
		for (int[] link : links) {
			screen.findViewById(link[0]).performClick();
			Intent view = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(screen.getString(link[1]), view.getDataString());
		}
	}

	@Test
	public void linkButtonsOpenTheSocialAndMarketPages() {
		ZalmeRexActivity activity = Support.launch();
		activity.findViewById(R.id.btnSSP).performClick();
		Intent social = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, social.getAction());
		assertEquals("https://social.example/pages/badge-app", social.getDataString());
		activity.findViewById(R.id.btnOS).performClick();
		assertEquals("market://details?id=com.example.othergame", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
