/*
 * Robolectric tests across the app. They cover the splash timing, the menu's navigation and its
 * intent extras, and how TextFull applies stored "AppSettings" values and its defaults. They also
 * cover the play, stop and up scroll controls and the timer thread that play starts. Scroll tests
 * advance real time as well as the main looper, because scrolling runs on a separate Timer thread.
 */
package lanvirix.tfilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import lanvirix.perekshira.PerekShira;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void splashOpensMainActivityAfterSixSeconds() {
		Background splash = Robolectric.setupActivity(Background.class);
		// With the main looper paused, idleFor moves the clock: nothing has started at 5900 ms,
		// and after another 100 ms (6000 in total) the MainActivity intent must be queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuOpensPrayerPerekShiraAndSettings() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		menu.findViewById(R.id.tfila2).performClick();
		// getNextStartedActivity removes the intent from the queue, so each later call sees the
		// next activity started.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(TextFull.class.getName(), intent.getComponent().getClassName());
		assertEquals(menu.getString(R.string.tfila2_title), intent.getStringExtra("title"));
		assertEquals(menu.getString(R.string.tfila2_item), intent.getStringExtra("item"));
		menu.findViewById(R.id.perek_shira).performClick();
		assertEquals(PerekShira.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.settings).performClick();
		assertEquals(Settings.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds TextFull with the same two extras MainActivity sends, with a bold-tagged title. It
	 * returns the controller so a test can drive later lifecycle steps.
	 */
	private ActivityController<TextFull> openPrayer(String item) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextFull.class)
				.putExtra("title", "<b>כותרת</b>").putExtra("item", item);
		return Robolectric.buildActivity(TextFull.class, intent).setup();
	}

	@Test
	public void prayerAppliesStoredSettings() {
		// commit writes synchronously, so the values are in place before TextFull reads them
		// during setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
				.putInt("font_size", 30).putString("font_style", "fonts/david.ttf")
				.putInt("BackgroundColor", Color.BLACK).putInt("color_text", Color.WHITE)
				.putInt("gravity", Gravity.LEFT).putInt("scroll", 0).commit();
		TextFull tfila = openPrayer("שורה <a href=\"https://example.org\">קישור</a>").get();
		TextView text = (TextView) tfila.findViewById(R.id.text);
		assertEquals("כותרת", ((TextView) tfila.findViewById(R.id.texttitle)).getText().toString());
		// The markup is removed and only the link text remains.
		assertEquals("שורה קישור", text.getText().toString());
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals(30f, text.getTextSize(), 0.01f);
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) tfila.findViewById(R.id.TfilaFull).getBackground()).getColor());
		// The mask keeps only the horizontal bits, because getGravity also carries vertical
		// gravity.
		assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// A stored scroll value of 0 should hide the scroll control bar as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, tfila.findViewById(R.id.LinearLayout3).getVisibility());
	}

	@Test
	public void prayerDefaultsShowScrollControlsRightAligned() {
		// No preferences are stored here, so this checks the defaults: size 25, right-aligned and
		// controls visible.
		TextFull tfila = openPrayer("שורה").get();
		TextView text = (TextView) tfila.findViewById(R.id.text);
		assertEquals(25f, text.getTextSize(), 0.01f);
		assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(View.VISIBLE, tfila.findViewById(R.id.LinearLayout3).getVisibility());
	}

	/**
	 * Sleeps in 10 ms steps and idles the main looper after each step, so queued work runs as real
	 * time passes. Because of integer division, run(105) covers only 100 ms.
	 */
	private void run(int ms) throws InterruptedException {
		for (int i = 0; i < ms / 10; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void playScrollsStopAndUpResetIt() throws InterruptedException {
		StringBuilder item = new StringBuilder();
		// 200 lines joined with line breaks make the text taller than the scroll view, so it can
		// actually scroll.
		for (int i = 0; i < 200; i++) {
			item.append("שורה ").append(i).append("<br/>");
		}
		TextFull tfila = openPrayer(item.toString()).get();
		ScrollView scroll = (ScrollView) tfila.findViewById(R.id.scrollView1);
		// Each play press raises the speed, and the toast shows x1 and then x2.
		tfila.findViewById(R.id.play).performClick();
		assertEquals("x1", ShadowToast.getTextOfLatestToast());
		tfila.findViewById(R.id.play).performClick();
		assertEquals("x2", ShadowToast.getTextOfLatestToast());
		run(500);
		assertTrue(scroll.getScrollY() > 0);

		tfila.findViewById(R.id.stop).performClick();
		// The first 200 ms lets any tick already in flight settle before the position is recorded;
		// the next 300 ms must not move it.
		run(200);
		int stopped = scroll.getScrollY();
		run(300);
		assertEquals(stopped, scroll.getScrollY());

		// Play after stop starts again at x1, so stop also resets the speed.
		tfila.findViewById(R.id.play).performClick();
		assertEquals("x1", ShadowToast.getTextOfLatestToast());
		run(300);
		assertTrue(scroll.getScrollY() > stopped);
		// Up jumps to the top and also halts scrolling, since the position is still 0 after 300 ms
		// and the next play is back at x1.
		tfila.findViewById(R.id.up).performClick();
		assertEquals(0, scroll.getScrollY());
		run(300);
		assertEquals(0, scroll.getScrollY());
		tfila.findViewById(R.id.play).performClick();
		assertEquals("x1", ShadowToast.getTextOfLatestToast());
		// The final stop and wait keep a scroll timer from running past the end of the test.
		tfila.findViewById(R.id.stop).performClick();
		run(100);
	}

	private static long timers() {
		// java.util.Timer names its threads "Timer-" plus a number. This counts every such live
		// thread in the JVM, which is why tests compare against a baseline rather than zero.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void stopUpAndLeavingLeaveNoScrollTimerRunning() throws InterruptedException {
		ActivityController<TextFull> controller = openPrayer("שורה");
		TextFull tfila = controller.get();
		long before = timers();
		tfila.findViewById(R.id.stop).performClick();
		tfila.findViewById(R.id.up).performClick();
		assertEquals(before, timers());
		tfila.findViewById(R.id.play).performClick();
		assertEquals(before + 1, timers());
		// Destroying the activity while playing should end its timer thread within the 300 ms that
		// follow.
		controller.pause().stop().destroy();
		run(300);
		assertEquals(before, timers());
	}
}
