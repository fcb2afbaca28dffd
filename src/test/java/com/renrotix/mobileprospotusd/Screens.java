package com.renrotix.mobileprospotusd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

/** What the tests check on every screen that leaves for home. */
final class Screens
{
	private Screens() {}

	/** The activity has finished and started HomeActivity with CLEAR_TOP and MusicNoStart = 1. */
	static void assertWentHome(Activity activity)
	{
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// CLEAR_TOP brings back the HomeActivity already in the task and removes the screens above
		// it.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// The default 0 makes a missing extra fail the check.
		assertEquals(1, next.getIntExtra("MusicNoStart", 0));
	}
}
