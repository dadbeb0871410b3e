/*
 * Holds a row view and looks up its name text, wiki text and image children lazily, each on its
 * first request, then returns the stored reference on later calls.
 */
package lanvirix.perekshira;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lanvirix.tfilot.R;

class ShiraListViewCache {	
	
	
	private TextView textNameShira;
	private TextView textWikiShira;
	private ImageView imageShira;
	private View baseView;
	
	public ShiraListViewCache(View baseView) {
		this.baseView = baseView;
	}
	
	public View getViewBase() {
		return baseView;
	}
	public TextView getTextNameShira(int resource) {
		// A null field means the view has not been looked up yet. If findViewById finds nothing,
		// the field stays null and the lookup repeats on the next call.
		if (textNameShira == null) {
			textNameShira = (TextView) baseView.findViewById(R.id.shiraName);
		}
		return textNameShira;
	}
	
	public TextView getTextWikiShira(int resource) {
		if (textWikiShira == null) {
			textWikiShira = (TextView) baseView.findViewById(R.id.shiraLinkWiki);
		}
		return textWikiShira;
	}

	public ImageView getImageView(int resource) {
		if (imageShira == null) {
			imageShira = (ImageView) baseView.findViewById(R.id.ImageShira);
		}
		return imageShira;
	}

}
