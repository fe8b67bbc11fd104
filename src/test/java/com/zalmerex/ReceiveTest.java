/*
 * Tests for incoming badges. receive() builds the intent a push delivery carries, runs
 * GCMIntentService on it and returns the notification it posts. The tests then open that
 * notification's intent as the BadgeRead screen. They check the notification icon, the extras
 * passed on to BadgeRead, what that screen shows and does, and the fallbacks for an icon name with
 * no drawable.
 */
package com.zalmerex;

import static com.zalmerex.Support.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Hands a push message to GCMIntentService as the push service does; returns its notification. */
	static Notification receive(String phone, String image) {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing the notifications first leaves this message's notification as the only one, so
		// index 0 is the one it produced.
		nm.cancelAll();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.putExtra("phone", phone);
		push.putExtra("subject", "Well done");
		push.putExtra("message", "You ran 5 km");
		push.putExtra("image", image);
		// handleIntent runs the service's work on the test thread, so the notification exists when
		// the call returns.
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
		return shadowOf(nm).getAllNotifications().get(0);
	}

	@Test
	public void pushMessageBecomesANotificationThatOpensBadgeRead() {
		Notification notification = receive("600111222", "love_rose");

		assertEquals(R.drawable.ic_love_rose, notification.icon);
		Intent read = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(BadgeRead.class.getName(), read.getComponent().getClassName());
		// The nid extra is the id the notification was posted under, which ties BadgeRead back to
		// it for the later cancel.
		assertSame(notification, shadowOf(notifications).getNotification(read.getIntExtra("nid", 0)));
		// With no contacts provider registered, the sender stays the raw number.
		assertEquals("600111222", read.getStringExtra("user"));
		assertEquals("Well done", read.getStringExtra("subject"));
		assertEquals("You ran 5 km", read.getStringExtra("message"));
		assertEquals("love_rose", read.getStringExtra("image"));

		// An image name with no drawable makes the notification fall back to the launcher icon.
		assertEquals(R.drawable.ic_launcher, receive("600111222", "no_such_icon").icon);
	}

	@Test
	public void badgeReadShowsTheMessageAndReplyOpensSendForTheSenderCancellingItsNotification() {
		Intent intent = shadowOf(receive("600111222", "love_rose").contentIntent).getSavedIntent();
		BadgeRead read = Robolectric.buildActivity(BadgeRead.class, intent).setup().get();

		assertEquals("600111222", text(read, R.id.lblUser));
		assertEquals("Well done", text(read, R.id.lblSubject));
		assertEquals("You ran 5 km", text(read, R.id.lblBody));
		assertEquals(R.drawable.ic_love_rose, shadowOf(((ImageView) read.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
		assertEquals("Icon Drawer", text(read, R.id.lblIconCompanyName));
		assertEquals("http://www.icondrawer.com/", text(read, R.id.lblIconCompanyUrl));

		read.findViewById(R.id.btnReply).performClick();
		Intent reply = shadowOf(read).getNextStartedActivity();
		BadgeSend send = Robolectric.buildActivity(BadgeSend.class, reply).setup().get();
		assertEquals("600111222", text(send, R.id.txtUser));
		// Opening the reply cancels the notification the message came from.
		assertEquals(0, shadowOf(notifications).size());

		read.findViewById(R.id.btnBack).performClick();
		assertTrue(read.isFinishing());
	}

	@Test
	public void badgeReadShowsTheLogoForAnUnknownIcon() {
		Intent intent = new Intent(app, BadgeRead.class).putExtra("user", "Eva").putExtra("image", "no_such_icon");
		BadgeRead read = Robolectric.buildActivity(BadgeRead.class, intent).setup().get();
		// Inside BadgeRead, the same unknown name falls back to the logo and its company rather
		// than the launcher icon.
		assertEquals(R.drawable.ic_logo_s, shadowOf(((ImageView) read.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
		assertEquals("Badge Studio", text(read, R.id.lblIconCompanyName));
	}
}
