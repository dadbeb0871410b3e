/*
 * Builds the same Shira rows as a recycling adapter. A row is inflated only when the list supplies
 * no view to reuse, and a ShiraListViewCache stored as the row's tag holds its child views, so
 * later calls skip the findViewById lookups. Text is set as plain strings rather than parsed HTML,
 * and the image is always resolved from the item's image name, with no header styling.
 */
package lanvirix.perekshira;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class ShiraListAdapterWithCache extends ArrayAdapter<Shira> {

	private int resource;
	private LayoutInflater inflater;
	private Context context;

	public ShiraListAdapterWithCache(Context ctx, int resourceId, List<Shira> objects) {
		super(ctx, resourceId, objects);
		resource = resourceId;
		inflater = LayoutInflater.from(ctx);
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Shira shira = getItem(position);
		RelativeLayout shiraListView;
		ShiraListViewCache shiraCache;

		// A reused row must have been created by this method, since its tag is cast back to
		// ShiraListViewCache.
		if (convertView == null) {
			shiraListView = (RelativeLayout) inflater.inflate(resource, null);
			shiraCache = new ShiraListViewCache(shiraListView);
			shiraListView.setTag(shiraCache);
		} else {
			shiraListView = (RelativeLayout) convertView;
			shiraCache = (ShiraListViewCache) shiraListView.getTag();
		}

		TextView txtName = shiraCache.getTextNameShira(resource);
		txtName.setText(shira.getName());

		TextView txtWiki = shiraCache.getTextWikiShira(resource);
		txtWiki.setText(shira.getUrlWiki());
	
		ImageView image = shiraCache.getImageView(resource);
		
		 String uri = "drawable/" + shira.getImage();
		 // An image name with no matching drawable gives id 0, and getDrawable throws for it;
		 // nothing here catches that.
		 int imageResource = this.context.getResources().getIdentifier(uri, null, this.context.getPackageName());
		 Drawable res = this.context.getResources().getDrawable(imageResource);
		 image.setImageDrawable(res);

		

		return shiraListView;
	}

}
