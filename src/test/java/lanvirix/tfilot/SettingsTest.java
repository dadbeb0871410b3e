/*
 * Robolectric tests for the Settings screen. Each settings button opens an AlertDialog; a test
 * presses the dialog's positive or negative button and checks what lands in the "AppSettings"
 * preferences. They check that cancel keeps the earlier values, that a cancelled pick is not saved
 * by a later OK, and that a choice logs a screen view under the "EasyTracker" tag.
 */
package lanvirix.tfilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Settings settings;
	private SharedPreferences prefs;

	@Before
	public void open() {
		settings = Robolectric.setupActivity(Settings.class);
		// Mode 0 is MODE_PRIVATE; this is the same preferences file TextFull reads in AppTest.
		prefs = settings.getSharedPreferences("AppSettings", 0);
	}

	/**
	 * The looper is idled after the click so the dialog's show has run before the latest dialog is
	 * fetched.
	 */
	private AlertDialog openDialog(int button) {
		settings.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * which is a dialog button constant such as BUTTON_POSITIVE. Idling lets the click handler's
	 * work finish before the test asserts.
	 */
	private void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sizeOkStoresStepAndSizeCancelStoresNothing() {
		AlertDialog dialog = openDialog(R.id.size_text);
		TextView sample = (TextView) dialog.findViewById(R.id.textViewFontSize);
		assertEquals(25f, sample.getTextSize(), 0.01f);
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(10);
		// Step 10 shows the sample at 30. OK then stores 30 as font_size and the raw step 10 as
		// choose_size_font, so the bar can be put back later.
		assertEquals(30f, sample.getTextSize(), 0.01f);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(30, prefs.getInt("font_size", 0));
		assertEquals(10, prefs.getInt("choose_size_font", 0));

		dialog = openDialog(R.id.size_text);
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekBar1);
		// Reopening restores the bar to the stored step 10 on a range up to 15. Moving it to 2 and
		// cancelling must leave both stored values unchanged.
		assertEquals(15, bar.getMax());
		assertEquals(10, bar.getProgress());
		bar.setProgress(2);
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(30, prefs.getInt("font_size", 0));
		assertEquals(10, prefs.getInt("choose_size_font", 0));
	}

	@Test
	public void fontOkStoresChoiceAndCancelledChoiceIsNotStoredLater() {
		AlertDialog dialog = openDialog(R.id.type_text);
		// radio2 is picked and then cancelled. A later OK with no new pick must store neither key,
		// so the pending pick is dropped on cancel.
		dialog.findViewById(R.id.radio2).performClick();
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		dialog = openDialog(R.id.type_text);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(prefs.contains("font_style"));
		assertFalse(prefs.contains("choose_button"));

		dialog = openDialog(R.id.type_text);
		dialog.findViewById(R.id.radio4).performClick();
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// radio4 stores this font asset path together with its index 4.
		assertEquals("fonts/drugulinclm.ttf", prefs.getString("font_style", null));
		assertEquals(4, prefs.getInt("choose_button", 0));

		dialog = openDialog(R.id.type_text);
		// Reopening the dialog preselects the stored radio button.
		assertTrue(((RadioButton) dialog.findViewById(R.id.radio4)).isChecked());
	}

	@Test
	public void dayAndNightStoreColourPairs() {
		// Negative stores the black-background, white-text pair; positive stores the reverse.
		press(openDialog(R.id.mode_day_night), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.BLACK, prefs.getInt("BackgroundColor", 0));
		assertEquals(Color.WHITE, prefs.getInt("color_text", 0));
		press(openDialog(R.id.mode_day_night), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.WHITE, prefs.getInt("BackgroundColor", 0));
		assertEquals(Color.BLACK, prefs.getInt("color_text", 0));
	}

	@Test
	public void alignmentStoresGravity() {
		// Negative stores LEFT gravity and positive stores RIGHT.
		press(openDialog(R.id.right_left), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Gravity.LEFT, prefs.getInt("gravity", 0));
		press(openDialog(R.id.right_left), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Gravity.RIGHT, prefs.getInt("gravity", 0));
	}

	@Test
	public void autoScrollStoresOnOff() {
		press(openDialog(R.id.scroll_automatic), AlertDialog.BUTTON_NEGATIVE);
		// The default of -1 tells a missing key apart from a stored 0.
		assertEquals(0, prefs.getInt("scroll", -1));
		press(openDialog(R.id.scroll_automatic), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, prefs.getInt("scroll", -1));
	}

	@Test
	public void choiceSendsScreenViewThroughTracker() {
		press(openDialog(R.id.mode_day_night), AlertDialog.BUTTON_NEGATIVE);
		boolean sent = false;
		// Scans every log line under the tag; any single line with both the screen name parameter
		// and the appview hit type passes the test.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker")) {
			sent |= item.msg.contains("&cd=מצב יום/לילה - לילה") && item.msg.contains("&t=appview");
		}
		assertTrue(sent);
	}
}
