/*
 * Gates entry to the main page behind the admin name and password stored through DBAdapter_admin.
 * onCreate styles the labels, builds one reusable toast, adds an admin row when the table is
 * empty, and registers a click handler that compares the typed values with the first admin row.
 * Only a match on both fields starts MainPage and finishes this screen. Otherwise a red toast
 * names the field that did not match. The screen also finishes on back and on pause.
 */
package tests.dangidongi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class Login extends Activity {

	private String username;
	private String password;
	private EditText editText_username_login;
	private EditText editText_password_login;

	/* Toast Vars */
	private LayoutInflater inflater;
	private Toast alert;
	private TextView toastTextView;


	private Typeface tf;
	/**
	 * Opened and closed around each use, both in onCreate and in the click handler.
	 */
	private DBAdapter_admin db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.act_login);

		
		editText_username_login = (EditText) findViewById(R.id.editText_loginAct_username);
		editText_password_login = (EditText) findViewById(R.id.editText_loginAct_password);


		
		tf = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC.OTF");
		TextView tv_username = (TextView) findViewById(R.id.textView_editUser_title);
		TextView tv_password = (TextView) findViewById(R.id.TextView_editAdmin_curPass);

		Persianation.Persianize(tv_username, tf);
		Persianation.Persianize(tv_password, tf);


		inflater = getLayoutInflater();
		alert = new Toast(getApplicationContext());
		// A custom toast view, so the text and color can be set for each message.
		View alertView = inflater.inflate(R.layout.toast_login,
				(ViewGroup) findViewById(R.id.toast_login_textView));
		toastTextView = (TextView) alertView
				.findViewById(R.id.toast_login_textView);
		Persianation.Persianize(toastTextView, tf);
		alert.setDuration(Toast.LENGTH_SHORT);
		alert.setView(alertView);
		alert.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		
		
		
		db = new DBAdapter_admin(this);
		db.open();
		Cursor c = null;
		try
		{
		 c = db.getAllAdmins();
		} catch(SQLException e)
		{
			toastTextView.setText("عملیات ناموفق !");
			Persianation.Persianize(toastTextView, tf);
			toastTextView.setTextColor(Color.RED);
			alert.show();
		}
		// make sure an (empty) admin account exists
		if(!c.moveToFirst())
			try
			{
				db.insertAdmin("","");
			} catch(SQLException e)
			{
				toastTextView.setText("عملیات ناموفق !");
				Persianation.Persianize(toastTextView, tf);
				toastTextView.setTextColor(Color.RED);
				alert.show();
			}
		// Closing here lets the click handler open the adapter again for each login attempt.
		c.close();
		db.close();
		
		
		ImageButton b = (ImageButton) findViewById(R.id.button_loginAct_login);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed name is trimmed but the typed password is not, while both stored
				// values are trimmed. So spaces typed around the password cause a mismatch.
				username = editText_username_login.getText().toString().trim();
				password = editText_password_login.getText().toString();

				db.open();
				Cursor c = db.getAllAdmins();
				if(c.moveToFirst())
				{
					// The name is checked first, so a wrong name is reported even when the
					// password is also wrong.
					if (!c.getString(c.getColumnIndex("name")).trim().equals(username))
					{
						toastTextView.setText("نام کاربری نامعتبر !");
						Persianation.Persianize(toastTextView, tf);
						toastTextView.setTextColor(Color.RED);
						alert.show();
					} else if (!c.getString(c.getColumnIndex("password")).trim().equals(password))
					{
						toastTextView.setText("کلمه عبور نامعتبر !");
						Persianation.Persianize(toastTextView, tf);
						toastTextView.setTextColor(Color.RED);
						alert.show();
					} else
					{
						Intent intent = new Intent(Login.this, MainPage.class)
								.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						startActivity(intent);
						// Finishing removes the login screen, so going back from the main page
						// does not return here.
						finish();
					}
				}else
				{
					// There is no admin row to compare against, so this is reported as a failed
					// operation.
					toastTextView.setText("عملیات ناموفق !");
					Persianation.Persianize(toastTextView, tf);
					toastTextView.setTextColor(Color.RED);
					alert.show();
				}
				
				c.close();
				db.close();
			}
		});

	}


	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	
	@Override
	protected void onPause() {
		// Finishing on every pause means this screen is never resumed after it leaves the
		// foreground.
		finish();
		super.onPause();
	}

}
