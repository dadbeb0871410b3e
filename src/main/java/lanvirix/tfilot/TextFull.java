/*
 * Shows an HTML title and body in a reading screen styled from the "AppSettings" preferences, with
 * a bar of Play, Up and Stop buttons for auto-scrolling. onCreate applies font size, typefaces,
 * colours and gravity, fills both text views from the intent extras, and shows or hides the button
 * bar from the "scroll" setting. onClick and onDestroy share the stop, count and scrollSpeedDown
 * fields. Play starts a timer that moves the scroll view down one pixel per tick. Up, Stop and
 * onDestroy set stop to 1 so every running timer ends.
 */
package lanvirix.tfilot;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class TextFull extends Activity implements View.OnClickListener {

	Bundle data;
	/**
	 * Period in milliseconds between one-pixel steps, so a larger value scrolls slower. Play adds
	 * 5 before scheduling: after a reset, the first press runs at 45 ms and a second at 50 ms.
	 */
	private int scrollSpeedDown = 40;
	/**
	 * 1 tells every running scroll timer to cancel on its next tick; Play sets it back to 0.
	 */
	private int stop = 0;
	/**
	 * Shown in Play's toast and post-incremented, so the first press after a reset shows "x1".
	 */
	private int count = 1;
	View layout;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textfull);
        // The extras must hold "title" and "item", or the fromHtml calls below throw on null.
        data = getIntent().getExtras();
        
        // Click Listeners
    	findViewById(R.id.play).setOnClickListener(this);
    	findViewById(R.id.up).setOnClickListener(this);
    	findViewById(R.id.stop).setOnClickListener(this);
		
		// settings
	    SharedPreferences SizeText = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
	    // The one-argument setTextSize reads this value in scaled pixels, with 25 when the setting
	    // is missing.
	    int SizeText1 = SizeText.getInt("font_size", 25);
	    ((TextView) findViewById(R.id.text)).setTextSize(SizeText1);
	    String fontPath = "fonts/frank.ttf";
	    Typeface brachottitledefault = Typeface.createFromAsset(getAssets(), fontPath);
    	TextView brachottitleMaindefault = (TextView)findViewById(R.id.text);
    	brachottitleMaindefault.setTypeface(brachottitledefault);
		SharedPreferences app_preferences = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
		String fontStyle = app_preferences.getString("font_style", "fonts/frank.ttf");
	    SharedPreferences BackgroundColor = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
	    // The background defaults to white and the text colour below defaults to black.
	    int backgroundColor = BackgroundColor.getInt("BackgroundColor",Color.parseColor("#ffffff"));
	    RelativeLayout tfilaFullLayout = (RelativeLayout)findViewById(R.id.TfilaFull);
	    tfilaFullLayout.setBackgroundColor(backgroundColor);
	    SharedPreferences color = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
	    int textColor = color.getInt("color_text",Color.parseColor("#000000"));
	    ((TextView) findViewById(R.id.text)).setTextColor(textColor); 
	    ((TextView) findViewById(R.id.text)).setGravity(Gravity.RIGHT);
	    // The stored gravity overrides the RIGHT set just above, and falls back to RIGHT itself.
	    SharedPreferences gravity = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
	    int gravityValue = gravity.getInt("gravity",Gravity.RIGHT);
	    ((TextView) findViewById(R.id.text)).setGravity(gravityValue); 
	    // font_style holds an asset path, so the named file must exist under assets or
	    // createFromAsset fails.
	    Typeface tfilatitle = Typeface.createFromAsset(getAssets(), fontStyle);
    	TextView tfilatitleMain = (TextView)findViewById(R.id.texttitle);
    	tfilatitleMain.setTypeface(tfilatitle);
    	tfilatitleMain.setShadowLayer(3, 3, 3, Color.GRAY);
 	    Typeface tfila = Typeface.createFromAsset(getAssets(), fontStyle);
    	TextView tfilaMain = (TextView)findViewById(R.id.text);
    	tfilaMain.setTypeface(tfila);
        
		// the tfila details and title
        String title = data.getString("title");
		TextView titleView = (TextView)findViewById(R.id.texttitle);
		titleView.setText(Html.fromHtml(title));
        
        String item = data.getString("item");
		TextView contentView = (TextView)findViewById(R.id.text);
		contentView.setText(Html.fromHtml(item));
		// Without a movement method, links in the HTML body would not respond to taps.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
		
		      
		   SharedPreferences sharedPrefs =getSharedPreferences("AppSettings", Context.MODE_PRIVATE);

		   int scroll=sharedPrefs.getInt("scroll", 1); 
		   layout= findViewById(R.id.LinearLayout3);
		   // INVISIBLE hides the bar but keeps its space. Any value but 0, including the default
		   // 1, shows it.
		   if(scroll==0) {
	    	   layout.setVisibility(View.INVISIBLE);

	       }
	       else {
	    	   layout.setVisibility(View.VISIBLE);

	       }
    }
    
    private void setBackgroundColor(int i) {
		
	}

	private TimerTask scrollerSchedule;

    // Click Listener
    public void onClick(View v){
        // Created on the UI thread, so runnables posted from timer threads run there and may touch
        // views.
        final Handler handler = new Handler();            
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView1);
    	switch(v.getId()){
    		case R.id.up:
    			// Jumps to the top and resets speed and counter like Stop.
    			scrollView.scrollTo(0, 0);
			    stop=1;
			    scrollSpeedDown = 40;
			    count = 1;
    			break;
    		case R.id.play:

    			Toast.makeText(this, "x" + count++, Toast.LENGTH_SHORT).show();
			    stop=0;
    			scrollSpeedDown = scrollSpeedDown +5;                    
    			// Only Play needs a timer, so Up and Stop start no timer thread.
    			final Timer scrollTimer = new Timer();
    			// Nothing cancels an earlier timer while stop is 0, so each Play press adds
    			// another timer scrolling alongside those already running.
    			scrollerSchedule = new TimerTask(){
                    public void run(){
                        handler.post( new Runnable(){ 
							public void run(){    
                                // This runs on the UI thread through the handler. Every timer
                                // started by Play reads the same stop flag, so one Stop or Up
                                // press, or leaving the screen, makes each of them cancel itself
                                // on its next tick.
                                if (stop==1){
            			            scrollTimer.cancel();
            			            scrollTimer.purge();
                                }else{
                                    scrollView.scrollTo(0, scrollView.getScrollY() + 1);    
                                }    
                            }
                        });                
                    }
                };
                // Zero delay, so the first step comes at once, then one every scrollSpeedDown ms.
                scrollTimer.schedule(scrollerSchedule,0, scrollSpeedDown);		
    			break;
	        case R.id.stop:
			    stop=1;
			    scrollSpeedDown = 40;
			    count = 1;
	        break;

    		default:
    			break;
    	}
    }

    @Override
    protected void onDestroy() {
    	// Timers keep their own threads, so the flag is what lets them cancel after the activity
    	// is destroyed.
    	stop=1;
    	super.onDestroy();
    }

}
