/*
 * A public static slot for an activity name, null until assigned.
 */
package com.galvalio.mowang;

public class NotificationService
{
	public static String ACTIVITY_NAME;
}
