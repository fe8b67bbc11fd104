/*
 * Tests of the reminder loop: a boot broadcast or an alarm broadcast asks for BadgeService, and
 * the test runs the recorded start. The service then sets the next wake-up alarm and posts a
 * notification for each active badge. BadgeService.mService tells the alarm receiver whether a
 * service is already running, so it is reset before each test.
 */
package com.zalmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void noRunningService() {
		// mService is static and outlives a test, so it is cleared to begin with no running
		// service; the second test relies on it being set once the service is created.
		BadgeService.mService = null;
	}

	/**
	 * Robolectric only records service starts; this replays the next recorded start and fails if
	 * it is not BadgeService.
	 */
	private void runStartedService() {
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BadgeService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(BadgeService.class, started).create();
	}

	@Test
	public void serviceSetsAWakeUpAlarmForTheNextWholeMinuteAndNotifiesEachActiveBadge() {
		Support.badge("Water", "3", 1);
		Support.badge("Walk", "4", 0);
		Support.badge("Read", "5", 1);
		long before = System.currentTimeMillis();

		new BadgeBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		runStartedService();

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The trigger is the next whole minute after now, at most one minute ahead: started at
		// 90,500 ms, the alarm fires at 120,000 ms.
		assertEquals(0, alarm.getTriggerAtMs() % 60000);
		assertTrue(alarm.getTriggerAtMs() > before && alarm.getTriggerAtMs() <= before + 60000);
		assertEquals(BadgeBroadcastAlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals(2, shadowOf(notifications).size());
		// Index 1 is Read, the second active badge, since Walk with active 0 posts nothing.
		assertEquals("Read", shadowOf(shadowOf(notifications).getNotification(1)).getContentTitle().toString());
	}

	@Test
	public void eachAlarmStartsTheServiceOrRunsTheOneAlreadyRunning() {
		new BadgeBroadcastAlarmReceiver().onReceive(app, new Intent());
		runStartedService();
		// Takes the first alarm off the list, so the check below sees only the alarm set by the
		// second broadcast.
		shadowOf(alarms).getNextScheduledAlarm();
		Support.badge("Water", "3", 1);

		new BadgeBroadcastAlarmReceiver().onReceive(app, new Intent());

		// With the service already running, the receiver runs it directly, so no start is
		// recorded, yet a new alarm is set and the badge added afterwards is notified.
		assertNull(shadowOf(app).getNextStartedService());
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
		assertEquals(1, shadowOf(notifications).size());
	}
}
