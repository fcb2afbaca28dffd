/*
 * Finds the launcher activity the way a phone does, from the package manager's launch Intent built
 * from the manifest, and starts it with that Intent. It then checks the label of the home screen's
 * Score Card button and that tapping it starts ScoreCardActivity.
 */
package com.renrotix.mobileprospotusd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone does: the launcher that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launcherShowsHomeWhoseScoreCardOpensTheScoreCard() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the manifest's launcher is not an Activity,
		// which fails the test at this point.
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

		Button scoreCard = home.findViewById(R.id.newmodl2);
		assertEquals("Score Card", scoreCard.getText().toString());
		scoreCard.performClick();
		assertEquals(ScoreCardActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
