/*
 * Shows the about page with no title bar, puts the fonts from the app's assets on its labels and
 * its OK button, and closes when OK is pressed.
 */
package tests.dangidongi;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/** About page; OK closes it. */
public class AboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android refuses window features once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_aboutus);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC.OTF");
		Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC-BOLD.OTF");
		// The bold face goes on the title and name labels, and the plain face on the other label
		// and the button.
		Persianation.Persianize((TextView) findViewById(R.id.textView_editUser_title), tfBold);
		Persianation.Persianize((TextView) findViewById(R.id.textView_editUser_user), tf);
		Persianation.Persianize((TextView) findViewById(R.id.textView_editUser_newName), tfBold);
		Persianation.Persianize((TextView) findViewById(R.id.textView_about_name_hamed), tfBold);

		Button ok = (Button) findViewById(R.id.button_aboutus_ok);
		Persianation.Persianize(ok, tf);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
