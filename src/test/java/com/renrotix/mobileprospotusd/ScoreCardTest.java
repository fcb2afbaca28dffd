/*
 * Saves two scores through the save screen, then opens the score card and checks each list row's
 * name, counts and date, and also the empty case, which only toasts. Ann, saved first, is expected
 * at position 0, matching the oldest-first order of fetchFullInfo.
 */
package com.renrotix.mobileprospotusd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The score card, over scores saved through the save screen. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardTest
{
	@Test
	public void listsEverySavedScore()
	{
		SaveScoreTest.save(ResultScreenTest.start(SaveScoreActivity.class, 7, 3), "Ann");
		SaveScoreTest.save(ResultScreenTest.start(SaveScoreActivity.class, 1, 9), "Bob");

		ListView list = Robolectric.buildActivity(ScoreCardActivity.class).setup().get().findViewById(R.id.ListView_Menu2);
		assertEquals(2, list.getAdapter().getCount());
		assertRow(list, 0, "Ann", "7 successful", "3 unsuccessful");
		assertRow(list, 1, "Bob", "1 successful", "9 unsuccessful");
	}

	private static void assertRow(ListView list, int position, String name, String success, String unsuccess)
	{
		// A null convertView makes the adapter build a new row view for this position.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(name, ((TextView) row.findViewById(R.id.left)).getText().toString());
		assertEquals(success, ((TextView) row.findViewById(R.id.middle1)).getText().toString());
		assertEquals(unsuccess, ((TextView) row.findViewById(R.id.middle2)).getText().toString());
		// The row shows the date and the time on two lines, with a line break where the stored
		// value has a space.
		assertTrue(((TextView) row.findViewById(R.id.strdate)).getText().toString()
				.matches("\\d{4}-\\d\\d-\\d\\d\n\\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void withNoScoresItToastsAndHomeGoesHome()
	{
		ScoreCardActivity card = Robolectric.buildActivity(ScoreCardActivity.class).setup().get();
		// The expected text ends in a space and must match exactly.
		assertEquals("There are no scores ", ShadowToast.getTextOfLatestToast());
		card.findViewById(R.id.homeBtn).performClick();
		Screens.assertWentHome(card);
	}
}
