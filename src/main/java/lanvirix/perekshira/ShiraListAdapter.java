/*
 * Binds each Shira item to a row built from the layout resource passed to the constructor, filling
 * a name text, a wiki text and an image. getView styles both texts, then turns the item's image
 * name into a drawable; if that lookup throws, the row is restyled as a header chosen by the
 * item's name.
 */
package lanvirix.perekshira;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lanvirix.tfilot.R;

public class ShiraListAdapter extends ArrayAdapter<Shira>  {
	
	private Context context;
	private int resource;
	private LayoutInflater inflater;

	public ShiraListAdapter(Context ctx, int resourceId, List<Shira> objects) {
		super(ctx, resourceId, objects);
		resource = resourceId;
		inflater = LayoutInflater.from(ctx);
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated for every position, so the passed-in convertView is never reused
		// and no styling carries over between rows.
		convertView = inflater.inflate(resource, null); 
		Shira shira = getItem(position);
		// The font is loaded from assets on each call and shared by both text views.
		Typeface txtWikiFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/times.ttf");

		TextView txtName = (TextView)convertView.findViewById(R.id.shiraName);		
		// Name and wiki strings are parsed as HTML, so any markup in them renders styled.
		txtName.setText(Html.fromHtml(shira.getName()));
		txtName.setTextColor(Color.parseColor("#009999"));
		txtName.setTypeface(null, Typeface.BOLD);
		txtName.setTypeface(txtWikiFont, Typeface.BOLD);		
		txtName.setShadowLayer(1, 1, 1, Color.GRAY);
		txtName.setGravity(Gravity.RIGHT);
			
		TextView txtWiki = (TextView)convertView.findViewById(R.id.shiraLinkWiki);
		txtWiki.setText(Html.fromHtml(shira.getUrlWiki()));
		txtWiki.setTypeface(txtWikiFont);
		txtWiki.setTextColor(Color.parseColor("#000000"));
		txtWiki.setGravity(Gravity.RIGHT);
		
		ImageView image = (ImageView)convertView.findViewById(R.id.ImageShira);
		try
		{
	
			 String uri = "drawable/" + shira.getImage();
			 // getIdentifier returns 0 when no drawable has that name, so getDrawable throws and
			 // control jumps to the catch block.
			 int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
			 Drawable res = context.getResources().getDrawable(imageResource);
			 image.setImageDrawable(res);
		}
		catch(Exception ex)
		{		
			// Items without an image are section headers, styled by their name
			if("Perek".equals(shira.getName()))
				{
					// A "Perek" header shows only the wiki text, centred, blue, at 35sp.
					txtWiki.setShadowLayer(2, 2, 2, Color.BLACK);
					txtWiki.setGravity(Gravity.CENTER);
					txtWiki.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
					txtWiki.setTextColor(Color.parseColor("#0066FF"));
					image.setVisibility(View.GONE);
					txtName.setVisibility(View.GONE);
				}
				else if("Before".equals(shira.getName()))
				{
					
					txtWiki.setGravity(Gravity.RIGHT);
					// A "Before" header keeps right-aligned wiki text at 25sp, while "After" below
					// uses 22sp.
					txtWiki.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
					image.setVisibility(View.GONE);
					txtName.setVisibility(View.GONE);
					txtWiki.setGravity(Gravity.RIGHT);
				
				}
				else if("After".equals(shira.getName()))
				{
					txtWiki.setGravity(Gravity.RIGHT);
					txtWiki.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);			
					image.setVisibility(View.GONE);
					txtName.setVisibility(View.GONE);
					txtWiki.setGravity(Gravity.RIGHT);
				
				}			
			
		}
		
		// A row whose image fails to load and whose name matches none of the three keeps the
		// normal styling with no drawable set.
		return convertView;
	}
	
}
