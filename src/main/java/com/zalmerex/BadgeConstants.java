/*
 * Shared request codes and intent extra keys; the two string keys link BadgeActionAdapter to
 * BadgeActionForm.
 */
package com.zalmerex;

public class BadgeConstants {
	public static int SS_DETAILS_ID = 10;
	public static int SS_NOTIFICATION_ID = 1000;
	public static int SS_ALARM_CODE = 20;

	public static String SS_DETAILS_INDEX = "com.supersmarphone.details.index";
	public static String SS_DETAILS_EDIT = "com.supersmarphone.details.edit";
}
