package lanvirix.perekshira;

import android.app.ListActivity;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import lanvirix.tfilot.R;

/**
 * The Perek Shira list, built in order from the string arrays of names, texts and image names.
 */
public class PerekShira extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources res = getResources();
		String[] names = res.getStringArray(R.array.shira_names);
		String[] texts = res.getStringArray(R.array.shira_texts);
		String[] images = res.getStringArray(R.array.shira_images);
		List<Shira> list = new ArrayList<Shira>();
		for (int i = 0; i < names.length; i++) {
			list.add(new Shira(names[i], texts[i], images[i]));
		}
		setListAdapter(new ShiraListAdapter(this, R.layout.shira_item, list));
	}

}
