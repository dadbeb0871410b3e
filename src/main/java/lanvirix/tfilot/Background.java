/*
 * Shows the background layout as a splash screen, then after six seconds closes itself and opens
 * MainActivity.
 */
package lanvirix.tfilot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Background extends Activity {
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background);
		handler = new Handler();
		// The Handler is bound to the main thread's looper. finish() only marks the activity to
		// close, so the startActivity after it still launches MainActivity.
		handler.postDelayed(new Runnable() {
			          @Override
			          public void run() {
			        	  finish();
			     	startActivity(new Intent(Background.this,MainActivity.class));
			          }
			      }, 6000);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the six seconds drops the pending start of MainActivity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
