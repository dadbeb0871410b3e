/*
 * Robolectric tests for the Perek Shira list. Each test starts a fresh PerekShira activity, builds
 * single rows through the list's own adapter, and checks which child views are shown and how they
 * are styled. A third test drives ShiraListAdapterWithCache directly to check that a recycled row
 * and its tag are reused.
 */
package lanvirix.perekshira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import lanvirix.tfilot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerekShiraTest {

	private PerekShira screen;
	private ListView list;

	@Before
	public void open() {
		// setupActivity runs the activity up to resume, so the adapter set in onCreate is already
		// attached to the list.
		screen = Robolectric.setupActivity(PerekShira.class);
		list = screen.getListView();
	}

	/**
	 * Finds the first adapter item whose Shira name equals the argument and inflates a fresh row
	 * for it by passing a null convertView.
	 */
	private View row(String name) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The cast relies on every adapter item being a Shira, as PerekShira builds the list.
			if (((Shira) adapter.getItem(i)).getName().equals(name)) {
				return adapter.getView(i, null, list);
			}
		}
		// If no row has that name, the test fails with the missing name in the message instead of
		// going on with null.
		throw new AssertionError(name);
	}

	private TextView text(View row) {
		// shiraLinkWiki is the view that shows the Shira's second field, its text.
		return (TextView) row.findViewById(R.id.shiraLinkWiki);
	}

	@Test
	public void creatureRowShowsNameTextAndPicture() {
		// The name is looked up exactly as it appears in the shira_names array.
		View row = row("ים");
		assertEquals("ים", ((TextView) row.findViewById(R.id.shiraName)).getText().toString());
		assertTrue(text(row).getText().toString().startsWith("ים אומר:"));
		ImageView image = (ImageView) row.findViewById(R.id.ImageShira);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(image.getDrawable());
	}

	@Test
	public void sectionRowsAreStyledByName() {
		// The rows named "Perek", "Before" and "After" are section rows. A "Perek" row should hide
		// its picture and name and show its text centred at size 35, a "Before" row should use 25,
		// and an "After" row 22.
		View perek = row("Perek");
		assertEquals(View.GONE, perek.findViewById(R.id.ImageShira).getVisibility());
		assertEquals(View.GONE, perek.findViewById(R.id.shiraName).getVisibility());
		assertEquals("פרק ראשון", text(perek).getText().toString());
		assertEquals(35f, text(perek).getTextSize(), 0.01f);
		assertEquals(Gravity.CENTER, text(perek).getGravity());
		View before = row("Before");
		assertEquals(View.GONE, before.findViewById(R.id.shiraName).getVisibility());
		assertEquals(25f, text(before).getTextSize(), 0.01f);
		assertEquals(22f, text(row("After")).getTextSize(), 0.01f);
	}

	@Test
	public void cachedAdapterReusesRecycledRow() {
		// The adapter is built by hand with two rows, so this test does not depend on the resource
		// arrays.
		ShiraListAdapterWithCache adapter = new ShiraListAdapterWithCache(screen, R.layout.shira_item, Arrays.asList(
				new Shira("שמים", "שמים אומרים", "shamayim"), new Shira("ארץ", "ארץ אומרת", "eretz")));
		View first = adapter.getView(0, null, list);
		Object cache = first.getTag();
		assertTrue(cache instanceof ShiraListViewCache);
		// Passing the first row as convertView: the adapter is expected to return that same view
		// with the same cache tag, rebound to row 1's name, text and image.
		View second = adapter.getView(1, first, list);
		assertSame(first, second);
		assertSame(cache, second.getTag());
		assertEquals("ארץ", ((TextView) second.findViewById(R.id.shiraName)).getText().toString());
		assertEquals("ארץ אומרת", text(second).getText().toString());
		assertNotNull(((ImageView) second.findViewById(R.id.ImageShira)).getDrawable());
	}
}
