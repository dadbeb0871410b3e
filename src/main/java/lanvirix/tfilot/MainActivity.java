/*
 * Main menu screen. onCreate inflates the layout and registers the activity as the click handler
 * for four buttons. onClick routes each button's id to a screen: the two prayer buttons open
 * TextFull with text resolved from string resources, and the other two buttons start PerekShira or
 * Settings.
 */
package lanvirix.tfilot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import lanvirix.perekshira.PerekShira;

public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and
		// setOnClickListener throws a NullPointerException.
		setContentView(R.layout.main);

		// Click Listeners
		findViewById(R.id.tfila1).setOnClickListener(this);
		findViewById(R.id.tfila2).setOnClickListener(this);
		findViewById(R.id.perek_shira).setOnClickListener(this);
		findViewById(R.id.settings).setOnClickListener(this);
	}

	// Click Listener
	public void onClick(View v) {
		// Clicks from any other view fall through to default and do nothing.
		switch (v.getId()) {
			case R.id.tfila1:
				openTfila(R.string.tfila1_title, R.string.tfila1_item);
				break;
			case R.id.tfila2:
				openTfila(R.string.tfila2_title, R.string.tfila2_item);
				break;
			case R.id.perek_shira:
				startActivity(new Intent(this, PerekShira.class));
				break;
			case R.id.settings:
				startActivity(new Intent(this, Settings.class));
				break;
			default:
				break;
		}
	}

	// TextFull reads both extras as HTML.
	private void openTfila(int title, int item) {
		// The extra keys "title" and "item" must match what TextFull reads, and AppTest checks
		// these same keys.
		Intent intent = new Intent(this, TextFull.class);
		// getString turns the resource id into its text here, so TextFull receives strings, not
		// ids.
		intent.putExtra("title", getString(title));
		intent.putExtra("item", getString(item));
		startActivity(intent);
	}

}
