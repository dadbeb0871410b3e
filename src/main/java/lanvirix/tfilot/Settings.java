/*
 * A settings screen that stores the reader's text size, font, day/night colours, text alignment
 * and automatic scrolling in the private "AppSettings" preferences file. onCreate styles the title
 * and the five option buttons, then gives each button a listener that opens an AlertDialog. The
 * day/night, alignment and scroll dialogs commit their values straight from their two buttons. The
 * size and font dialogs are built in their own methods and hold the pending choice in fields
 * (sizeStep, TypeFont, rbChoose), which their confirm button reads and writes as a pair of keys.
 * Each stored choice is also reported as an analytics screen view through AlertsStart.
 */
package lanvirix.tfilot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class Settings extends Activity implements OnClickListener{
	
	
	/**
	 * The five option buttons, looked up in onCreate; each one opens exactly one dialog.
	 */
	private Button size_text,type_text,mode_day_night,right_left,scroll_automatic;
	/**
	 * Stays null until a radio button is changed in the font dialog. Each opening of that dialog
	 * clears it, so a cancelled choice is not stored by a later OK.
	 */
	private String	TypeFont = null;
	/**
	 * sizeStep is the seek bar step pending in the size dialog, and rbChoose is the index 0 to 6
	 * of the radio button last picked in the font dialog. Choose_SizeFont is the saved step from
	 * "choose_size_font", which seeds the bar.
	 */
	private int sizeStep,rbChoose,Choose_SizeFont;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		
		// Each getSharedPreferences call with this name returns the same preferences file.
       	SharedPreferences Choose_Size = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
       	// The default step 5 applies until the size dialog has been confirmed once; it previews as
       	// 5 + 20 = 25 sp.
       	Choose_SizeFont =Choose_Size.getInt("choose_size_font", 5);
       	
       	// Set Title setting
       	Typeface settings_title = Typeface.createFromAsset(getAssets(), "fonts/vilna.ttf");
       	TextView settings_titleMain = (TextView) findViewById(R.id.settings_title);
       	settings_titleMain.setTypeface(settings_title);
       	// The title gets a 5-pixel blur shadow offset 5 pixels right and down; the buttons below
       	// get a smaller 2-pixel one.
       	settings_titleMain.setShadowLayer(5, 5, 5, Color.BLACK);
       	
       	
       	
		// Button extends TextView, so the same ids are looked up again below as TextView to set
		// their font and shadow.
		size_text = (Button) findViewById(R.id.size_text);
		type_text = (Button) findViewById(R.id.type_text);
		mode_day_night = (Button) findViewById(R.id.mode_day_night);
		right_left = (Button) findViewById(R.id.right_left);
		scroll_automatic = (Button) findViewById(R.id.scroll_automatic);
		
		// Setting custom font TextView
		//Size Text
		Typeface sizetext = Typeface.createFromAsset(getAssets(), "fonts/frank.ttf");
		TextView sizetextMain = (TextView) findViewById(R.id.size_text);
		sizetextMain.setTypeface(sizetext);
		sizetextMain.setShadowLayer(2, 2, 2, Color.BLACK);
		
		//Type Text
		Typeface typetext = Typeface.createFromAsset(getAssets(), "fonts/frank.ttf");
		TextView typetextMain = (TextView) findViewById(R.id.type_text);
		typetextMain.setTypeface(typetext);
		typetextMain.setShadowLayer(2, 2, 2, Color.BLACK);
		
		//Day Night
		Typeface daynight = Typeface.createFromAsset(getAssets(), "fonts/frank.ttf");
		TextView daynightMain = (TextView) findViewById(R.id.mode_day_night);
		daynightMain.setTypeface(daynight);
		daynightMain.setShadowLayer(2, 2, 2, Color.BLACK);
		
		//Right Left
		Typeface rightleft = Typeface.createFromAsset(getAssets(), "fonts/frank.ttf");
		TextView rightleftMain = (TextView) findViewById(R.id.right_left);
		rightleftMain.setTypeface(rightleft);
		rightleftMain.setShadowLayer(2, 2, 2, Color.BLACK);
		
		//Scroll Type
		Typeface scrollauto = Typeface.createFromAsset(getAssets(), "fonts/frank.ttf");
		TextView scrollautoMain = (TextView) findViewById(R.id.scroll_automatic);
		scrollautoMain.setTypeface(scrollauto);
		scrollautoMain.setShadowLayer(2, 2, 2, Color.BLACK);
		
		
		size_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The saved step is re-read on every click because the confirm button writes
				// "choose_size_font" but not the field. Without this, a second opening would start
				// from the value read in onCreate, not from the last confirmed size.
				SharedPreferences Choose_Size = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
				Choose_SizeFont =Choose_Size.getInt("choose_size_font", 5);
			
				AlertDialogSizeFont();
				
			}
			
		});
		
		type_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AlertDialogTypeFont();
				
			}
		});
		
		mode_day_night.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The positive button stores a white background with black text, and the negative
				// button the reverse. Color.parseColor adds full alpha, so "#ffffff" is stored as
				// 0xFFFFFFFF, which is -1 as an int, and "#000000" as 0xFF000000.
				AlertDialog.Builder mode=new AlertDialog.Builder(Settings.this)
		        .setIcon(R.drawable.day_night)
		        .setTitle("מצב יום/לילה")
		        .setMessage("במצב יום האותיות יופיעו בצבע שחור על גבי רקע לבן.\n"+
		        			"במצב לילה האותיות יופיעו בצבע לבן על גבי רקע שחור דבר אשר מאפשר קריאה נוחה בלילה וחוסך בסוללה.");
		        
		mode.setPositiveButton("מצב יום", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			//white
		       int i = Color.parseColor("#ffffff");
		       SharedPreferences BackgroundColor = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
			   SharedPreferences.Editor editor1 = BackgroundColor.edit();
		       // Background and text colour are always written together, one commit each, so the
		       // stored pair keeps its contrast.
		       editor1.putInt("BackgroundColor", i);
		       editor1.commit(); // commit changes
		    	   
		       int i1 = Color.parseColor("#000000");
		       SharedPreferences colorset = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
			   SharedPreferences.Editor editor12 = colorset.edit();
			   editor12.putInt("color_text",i1);
			   editor12.commit(); // commit changes
			   
			   AlertsStart("מצב יום/לילה", "יום");
		    }
		});
		mode.setNegativeButton("מצב לילה", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
				//black
			    int i = Color.parseColor("#000000"); 
		        SharedPreferences BackgroundColor = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
			    SharedPreferences.Editor editor1 = BackgroundColor.edit();
			    editor1.putInt("BackgroundColor", i);
			    editor1.commit(); // commit changes
			    
			    int i1 = Color.parseColor("#ffffff");
			    SharedPreferences colorset = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
			    SharedPreferences.Editor editor12 = colorset.edit();
			    editor12.putInt("color_text",i1);
			    editor12.commit(); // commit changes
			    
			    AlertsStart("מצב יום/לילה", "לילה");
			}
		});
		// AlertsStop runs as the dialog opens, before either button is pressed; AlertsStart runs
		// later from the chosen button.
		AlertsStop();
		mode.show();
		}
		});		
		
		right_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The stored value is the raw Gravity constant, so a reader can pass it directly
				// to setGravity. Left is the negative button and right the positive.
				AlertDialog.Builder mode=new AlertDialog.Builder(Settings.this)
		        .setIcon(R.drawable.text_alignment)
		        .setTitle("יישור טקסט")
		        .
		        setMessage("במידה ובמכשירך הטקסטים מוצגים הפוך שנה את מצב יישור הטקסט.");
		        
		mode.setNegativeButton("יישור טקסט לשמאל", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			SharedPreferences gravityset = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    	    SharedPreferences.Editor editor1 = gravityset.edit();
    	    editor1.putInt("gravity", Gravity.LEFT);
    	    editor1.commit(); // commit changes
			
		    AlertsStart("יישור טקסט", "שמאל");
		}
		});
		mode.setPositiveButton("יישור טקסט לימין", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			SharedPreferences gravityset = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    		SharedPreferences.Editor editor1 = gravityset.edit();
    		editor1.putInt("gravity", Gravity.RIGHT);
    		editor1.commit(); // commit changes
			
			AlertsStart("יישור טקסט", "ימין");
		}
		});
		// Here the dialog is shown before AlertsStop, the reverse of the other two dialogs, but
		// both still happen before any button is pressed.
		mode.show();
		AlertsStop();
		}
		});		
		
		scroll_automatic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// This dialog has no message. "scroll" is stored as an int flag: 1 from the
				// positive button turns scrolling on, and 0 from the negative button turns it off.
				AlertDialog.Builder mode=new AlertDialog.Builder(Settings.this)
		        .setIcon(R.drawable.scroll_icon)
		        .setTitle("גלילת טקסט אוטומטית");
		        
		        mode.setPositiveButton("הפעל גלילה", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	SharedPreferences scroll = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor2 = scroll.edit();
					editor2.putInt("scroll", 1);
					editor2.commit(); // commit changes
		        	AlertsStart("גלילת טקסט אוטומטית", "הפעלה");
		        }
		        });
		        mode.setNegativeButton("בטל גלילה", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        			SharedPreferences scroll = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
		        			SharedPreferences.Editor editor2 = scroll.edit();
		        			editor2.putInt("scroll", 0);
		        			editor2.commit(); // commit changes
		        			AlertsStart("גלילת טקסט אוטומטית", "ביטול");
		        }
		        });
		AlertsStop();
		mode.show();
		}
		});		
		
		
    }
    
	@Override
	public void onClick(View v) {
			
	}
	
	private void setTextSize(int complexUnitSp, int progress) {
		
	}
	
	/**
	 * Sends one screen view named by joining the two arguments with " - "; for example ("A", "B")
	 * gives "A - B". A value set on an EasyTracker tracker stays set, so later hits from it carry
	 * the same name until it is set again. A null NameType becomes the text "null" through string
	 * concatenation.
	 */
	public void AlertsStart(String AlertType, String NameType)
	{
		// Set the screen name on the tracker and send a screen view.
		EasyTracker tracker = EasyTracker.getInstance(this);
		
		tracker.set("&cd", AlertType + " - " + NameType);
		tracker.send(MapBuilder.createAppView().build());
		
	}
	
	/**
	 * Tells EasyTracker the activity has stopped. Here it is called around dialogs and choices
	 * rather than from onStop.
	 */
	public void AlertsStop()
	{
		// Stop the analytics tracking
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	//Size Alert of Text
	public void AlertDialogSizeFont()
	{
		LayoutInflater inflater1 = getLayoutInflater();
		// The layout is inflated with no parent because the dialog takes it through setView; any
		// layout params on its root element are therefore not applied.
		View alertLayout1 = inflater1.inflate(R.layout.seekbar_zise_font, null);
		final TextView t1 = (TextView)alertLayout1.findViewById(R.id.textViewFontSize);
		t1.setText("דּוּגְמָה");
		
		
		// The preview uses the saved font path, falling back to frank.ttf when no font has been
		// confirmed.
		String s = getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("font_style", "fonts/frank.ttf");
		((TextView)alertLayout1.findViewById(R.id.textViewFontSize)).setTypeface(Typeface.createFromAsset(getAssets(), s));
		final SeekBar sk = (SeekBar) alertLayout1.findViewById(R.id.seekBar1);
		// The bar runs from 0 to 15, and each step maps to step + 20 sp, so the reachable sizes
		// are 20 to 35 sp; for example, step 15 gives 35. TextView.setTextSize(float) interprets
		// its value in sp.
		sk.setMax(15);
 	 	sk.setProgress(Choose_SizeFont);
 	 	// Start from the saved step so confirming without moving the bar keeps it
 	 	sizeStep = Choose_SizeFont;
		t1.setTextSize(Choose_SizeFont+20);
		
		// The listener is attached after setProgress, so the initial setProgress does not reach
		// it; that is why sizeStep is seeded by hand just above.
		sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// sizeStep changes on every move, including moves that are later cancelled. It is
				// reset from Choose_SizeFont the next time the dialog opens.
				sizeStep = progress;
				t1.setTextSize(sizeStep+20);
			}
		});
		AlertDialog.Builder alert = new AlertDialog.Builder(Settings.this);
		alert.setView(alertLayout1);
	    alert.setIcon(R.drawable.font_size);
		alert.setTitle("גודל טקסט");
		alert.setMessage("בחר את גודל הטקסט:");
		// Cancel only closes the dialog, so neither size key is written.
		alert.setNegativeButton("ביטול", new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
			 dialog.dismiss();
			 }
			});

		alert.setPositiveButton("אישור", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The analytics name records the final sp size, not the bar step; for example,
				// step 7 is reported as 27.
				AlertsStart("גודל טקסט", Integer.toString(sizeStep+20));
		        AlertsStop();
						setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeStep+20);
						SharedPreferences settings = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
				        SharedPreferences.Editor editor = settings.edit();
				        // "font_size" holds the final sp value and "choose_size_font" holds the
				        // raw bar step; both are written together and differ by 20. The default
				        // step 5 gives 25, which matches the "font_size" default of 25 read in
				        // TextFull.
				        editor.putInt("font_size", sizeStep+20);
					    editor.commit(); // commit changes
					    
					    // This is a second editor on the same preferences file; its commit runs
					    // right after the "font_size" commit.
					    SharedPreferences choose_size = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
				        SharedPreferences.Editor editor12 = choose_size.edit();
				        editor12.putInt("choose_size_font", sizeStep);
					    editor12.commit(); // commit changes
					    
				
			}
			});
		AlertDialog dialog = alert.create();
		dialog.show();
		
		
		
	}
	
	public void AlertDialogTypeFont()
	{
	//open settings type font dialog
	TypeFont = null;
	LayoutInflater inflater = getLayoutInflater();
	final View alertLayout = inflater.inflate(R.layout.radiobutton_font_type, null);
	// The font preview stays at 50 sp whatever size is saved, so only the typeface changes in this
	// dialog.
	TextView textViewTypeFont = (TextView) alertLayout.findViewById(R.id.textViewTypeFont);
	textViewTypeFont.setTextSize(50);
	textViewTypeFont.setText("דּוּגְמָה");
	
	// The seven buttons are indexed 0 to 6 in the same order as the fonts below: frank, times,
	// vilna, tahoma, drugulinclm, david and hadassah. That index is what "choose_button" stores.
	final RadioButton rb0, rb1, rb2,rb3,rb4,rb5,rb6;
	rb0 = (RadioButton) alertLayout.findViewById(R.id.radio0);
	rb1 = (RadioButton) alertLayout.findViewById(R.id.radio1);
	rb2 = (RadioButton) alertLayout.findViewById(R.id.radio2);
	rb3 = (RadioButton) alertLayout.findViewById(R.id.radio3);
	rb4 = (RadioButton) alertLayout.findViewById(R.id.radio4);
	rb5 = (RadioButton) alertLayout.findViewById(R.id.radio5);
	rb6 = (RadioButton) alertLayout.findViewById(R.id.radio6);
	
	final RadioGroup rg = (RadioGroup) alertLayout.findViewById(R.id.radioGroup1);
	
	SharedPreferences ChooseRB_SP = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
	// With the default 0, the frank button is checked. A stored value outside 0 to 6 checks no
	// button and leaves the preview in the layout's own typeface.
	int ChooseRB = ChooseRB_SP.getInt("choose_button",0);
	if (ChooseRB == 0)
	{
		// The button is checked before the group listener is attached at the call below, so this
		// restore does not set TypeFont or rbChoose. Pressing OK without changing the selection
		// therefore writes nothing.
		rb0.setChecked(true);
		((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/frank.ttf"));
	}
	else if (ChooseRB == 1)
	{
		rb1.setChecked(true);
		((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/times.ttf"));
	}
	else if (ChooseRB == 2)
	{
		rb2.setChecked(true);
		((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vilna.ttf"));
	}
	else if(ChooseRB == 3)
	{
		rb3.setChecked(true);
		((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/tahoma.ttf"));
	}
	else if(ChooseRB == 4)
	{
		rb4.setChecked(true);
		((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/drugulinclm.ttf"));
	}
	else if(ChooseRB == 5)
	{
		rb5.setChecked(true);
		((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/david.ttf"));
	}
	else if(ChooseRB == 6)
	{
		rb6.setChecked(true);
		((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hadassah.ttf"));
	}
	
	
	rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
	{
	    @Override
	    public void onCheckedChanged(RadioGroup group, int checkedId)
	    {
	        // Each case keeps only the bare file stem, and the confirm button rebuilds the path as
	        // "fonts/" + stem + ".ttf"; for example, "david" becomes "fonts/david.ttf". rbChoose
	        // is set in the same case, so the two always refer to the same font.
	        switch (checkedId) {
	        case R.id.radio0 :
	        	((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/frank.ttf"));
	        	TypeFont = "frank";
	        	rbChoose = 0;
	            break;
	        case R.id.radio1 :
	        	((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/times.ttf"));
	        	TypeFont = "times";
	        	rbChoose = 1;
	            break;
	        case R.id.radio2 :
	        	((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vilna.ttf"));
	        	TypeFont = "vilna";
	        	rbChoose = 2;
	            break;
	        case R.id.radio3 :
	        	((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/tahoma.ttf"));
	        	TypeFont = "tahoma";
	        	rbChoose = 3;
	            break;
	        case R.id.radio4 :
	        	((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/drugulinclm.ttf"));
	        	TypeFont = "drugulinclm";
	        	rbChoose = 4;
	            break;
	        case R.id.radio5 :
	        	((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/david.ttf"));
	        	TypeFont = "david";
	        	rbChoose = 5;
	            break;
	        case R.id.radio6 :
	        	((TextView)alertLayout.findViewById(R.id.textViewTypeFont)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hadassah.ttf"));
	        	TypeFont = "hadassah";
	        	rbChoose = 6;
	            break;
	 
	        }
	    }
	});

	AlertDialog.Builder alert = new AlertDialog.Builder(Settings.this);
	alert.setTitle("בחר את סוג הפונט:");
	alert.setView(alertLayout);
	alert.setIcon(R.drawable.font_type);
	alert.setNegativeButton("ביטול", new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {
		 // Cancel writes nothing. TypeFont is not cleared here, but it is cleared again when the
		 // dialog next opens.
		 dialog.dismiss();
		 }
		});

	alert.setPositiveButton("אישור", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			
			// When no button was changed, TypeFont is null here, so the screen name ends in
			// "null".
			AlertsStart("סוג הפונט", TypeFont);
			AlertsStop();
			
			// Nothing chosen yet: keep the saved font instead of storing "fonts/null.ttf"
			if (TypeFont != null) {
			SharedPreferences Typeface = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
			SharedPreferences.Editor font_editor = Typeface.edit();
			// The font path and the radio index are written together so that the next opening
			// checks the button matching the stored font.
			font_editor.putString("font_style", "fonts/" + TypeFont + ".ttf");
			font_editor.commit(); // commit changes
			
			SharedPreferences choose_RButton = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor12 = choose_RButton.edit();
			editor12.putInt("choose_button", rbChoose);
			editor12.commit(); // commit changes
			}
			
		}
	});
	AlertDialog dialog1 = alert.create();
	dialog1.show();
	}

	

	
}
