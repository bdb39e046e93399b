package tests.dangidongi;

import android.graphics.Typeface;
import android.widget.TextView;

//PERSIANATION!
//it automatically sets TypeFace of a text view and reshapes its text if 
//it presents persian/arabic/...languages
//tv: TextView type UI widget
//tf: Typeface of persian(arabic..) font 

public class Persianation {

	/**
	 * Sets the font, then replaces the widget's current text with its reshaped form, so the text
	 * must already be set.
	 */
	public static void Persianize (TextView tv, Typeface tf){
		tv.setTypeface(tf);
		tv.setText(PersianReshape.reshape(tv.getText().toString()));
	}//------------------------------------------------------------------			
}//end of class--------------------------------------------------------------//
