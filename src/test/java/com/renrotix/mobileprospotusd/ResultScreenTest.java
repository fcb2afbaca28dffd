/*
 * Drives the result and save screens through Robolectric, each started with an Intent carrying
 * "success" and "unsuccess" counts as the game sends them. Each test clicks controls, then reads
 * the shown texts, started Intents and toasts back from Robolectric's shadows, and uses Screens
 * for the shared check that a screen went home. The save and mail tests also depend on state
 * outside the screen: User's static counts and the network reported by the shadowed
 * ConnectivityManager.
 */
package com.renrotix.mobileprospotusd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The result screen, started as the game starts it, and the mail it shares with the save screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest
{
	static <T extends Activity> T start(Class<T> screen, int success, int unsuccess)
	{
		Intent intent = new Intent().putExtra("success", success).putExtra("unsuccess", unsuccess);
		// setup() takes the activity through create, start and resume, so its views exist and
		// their listeners are set before any click.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void showsTheCountsAndSwallowsTheBackKey()
	{
		ResultActivity result = start(ResultActivity.class, 7, 3);
		assertEquals("Successful Decisions: 7", ((TextView) result.findViewById(R.id.success)).getText().toString());
		assertEquals("Unsuccessful Decisions: 3", ((TextView) result.findViewById(R.id.unsuccess)).getText().toString());

		// Both the down and the up event are sent, as a real press would; the screen not finishing
		// afterwards shows that it consumes Back.
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(result.isFinishing());
	}

	@Test
	public void homeAndPlayGoHome()
	{
		for (int control : new int[] {R.id.homeBtn, R.id.play})
		{
			// A fresh screen for each control, because a click that goes home finishes the screen
			// and uses up its next started Intent.
			ResultActivity result = start(ResultActivity.class, 7, 3);
			result.findViewById(control).performClick();
			Screens.assertWentHome(result);
		}
	}

	@Test
	public void saveOpensTheSaveScreenWithUsersCounts()
	{
		// The Intent carries 7 and 3 but User holds 5 and 2, so the save screen showing 5 and 2
		// proves that its counts come from User's static fields.
		User._success = 5;
		User._unsuccess = 2;
		ResultActivity result = start(ResultActivity.class, 7, 3);
		result.findViewById(R.id.save).performClick();

		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(SaveScoreActivity.class.getName(), next.getComponent().getClassName());
		SaveScoreActivity save = Robolectric.buildActivity(SaveScoreActivity.class, next).setup().get();
		assertEquals("Successful Decisions: 5", ((TextView) save.findViewById(R.id.success)).getText().toString());
		assertEquals("Unsuccessful Decisions: 2", ((TextView) save.findViewById(R.id.unsuccess)).getText().toString());
	}

	@Test
	public void bothScreensMailAFriendAndTheContact()
	{
		for (Activity screen : new Activity[] {start(ResultActivity.class, 7, 3), start(SaveScoreActivity.class, 7, 3)})
		{
			screen.findViewById(R.id.tellfriend).performClick();
			// sentMail pops the next started Intent, so it is read right after each click to pair
			// that Intent with that click.
			Intent mail = sentMail(screen);
			assertEquals("Check this out", mail.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(Html.fromHtml(User.strMsg).toString(), mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

			screen.findViewById(R.id.link).performClick();
			assertArrayEquals(new String[] {"contact@studio.example"}, sentMail(screen).getStringArrayExtra(Intent.EXTRA_EMAIL));
		}
	}

	@Test
	public void offlineBothScreensOnlyToast()
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removes the active network, so a connectivity check finds no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity result = start(ResultActivity.class, 7, 3);
		Activity save = start(SaveScoreActivity.class, 7, 3);
		for (int control : new int[] {R.id.tellfriend, R.id.link})
		{
			result.findViewById(control).performClick();
			assertEquals("Please Check Internet connection", ShadowToast.getTextOfLatestToast());
			save.findViewById(control).performClick();
			// The two screens' toasts differ in the case of one letter, and each text is pinned
			// exactly.
			assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
		}
		// Neither screen started any Intent, so offline taps neither mail nor navigate.
		assertNull(shadowOf(result).getNextStartedActivity());
		assertNull(shadowOf(save).getNextStartedActivity());
	}

	/**
	 * Checks that a mail control started a chooser over a send Intent, and returns that inner send
	 * Intent.
	 */
	private static Intent sentMail(Activity screen)
	{
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail;
	}
}
