/*
 * Saves scores by typing a name into the save screen and tapping Save, then answers the alert
 * dialog and checks either the refusal message or the row written. savedRows and
 * okWritesTheRowAndGoesHome open their own DBAdapter on the application context, which reads the
 * same database that the screen writes. The save helper is shared with ScoreCardTest, which lists
 * rows saved this way.
 */
package com.renrotix.mobileprospotusd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

/** Saving a score from the save screen. */
@RunWith(RobolectricTestRunner.class)
public class SaveScoreTest
{
	/** Types the name, taps Save and presses the dialog's Ok; returns the dialog's message. */
	static String save(SaveScoreActivity screen, String name)
	{
		((EditText) screen.findViewById(R.id.userinput)).setText(name);
		// A Save tap shows a dialog whether it refuses the name or confirms the save, so the
		// latest dialog is read before its Ok is pressed.
		screen.findViewById(R.id.save).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs the tasks still queued on the main thread, so whatever the Ok press posted has
		// happened before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	private static int savedRows()
	{
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		int rows = db.fetchFullInfo().getCount();
		db.close();
		return rows;
	}

	@Test
	public void shortOrBlankNamesAreRefusedAndNothingIsSaved()
	{
		SaveScoreActivity screen = ResultScreenTest.start(SaveScoreActivity.class, 7, 3);
		// An empty name and a name of only spaces get the same message; "Al", at two characters,
		// is one short of the three required.
		assertEquals("Please enter your name", save(screen, ""));
		assertEquals("Please enter your name", save(screen, "   "));
		assertEquals("Please enter atleast 3 characters in name", save(screen, "Al"));
		assertFalse(screen.isFinishing());
		// Ok on a refusal leaves the screen open and writes no row.
		assertEquals(0, savedRows());
	}

	@Test
	public void okWritesTheRowAndGoesHome()
	{
		SaveScoreActivity screen = ResultScreenTest.start(SaveScoreActivity.class, 7, 3);
		assertEquals("Your Score has been saved successfully.", save(screen, "Ann"));
		Screens.assertWentHome(screen);

		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		Cursor c = db.fetchFullInfo();
		assertTrue(c.moveToFirst());
		assertEquals("Ann", c.getString(0));
		assertEquals("7", c.getString(1));
		assertEquals("3", c.getString(2));
		// The date column holds the save time in the yyyy-MM-dd HH:mm:ss form that insertUser
		// writes.
		assertTrue(c.getString(3).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// Exactly one row means that the database started empty for this test.
		assertEquals(1, c.getCount());
		db.close();
	}

	@Test
	public void layoutTapAndEnterHideTheKeyboardAndKeysAreSwallowed()
	{
		SaveScoreActivity screen = ResultScreenTest.start(SaveScoreActivity.class, 7, 3);
		EditText name = screen.findViewById(R.id.userinput);
		InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		ShadowInputMethodManager keyboard = shadowOf(imm);

		imm.showSoftInput(name, 0);
		screen.findViewById(R.id.layp).performClick();
		assertFalse(keyboard.isSoftInputVisible());

		imm.showSoftInput(name, 0);
		// Enter on the name field must be consumed, with dispatchKeyEvent returning true, as well
		// as hiding the keyboard.
		assertTrue(name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertFalse(keyboard.isSoftInputVisible());

		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(screen.isFinishing());
	}
}
