package tests.dangidongi;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens that Settings opens share: no title bar, the Persian fonts, the custom toast
 * and the spinner of users.
 */
public abstract class SettingsScreen extends Activity {

	protected Typeface tf;
	private Toast alert;
	private TextView toastTextView;
	/** Raw names in the spinner's order; the spinner shows them reshaped. */
	protected List<String> usersList_notReshaped;

	protected void setUp(int layout, int toastLayout, int toastRoot, int toastText, int... labels) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		tf = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC.OTF");
		Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC-BOLD.OTF");
		for (int label : labels)
			Persianation.Persianize((TextView) findViewById(label), tfBold);
		View alertView = getLayoutInflater().inflate(toastLayout, (ViewGroup) findViewById(toastRoot));
		toastTextView = (TextView) alertView.findViewById(toastText);
		alert = new Toast(getApplicationContext());
		alert.setDuration(Toast.LENGTH_SHORT);
		alert.setView(alertView);
		alert.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/** Shows the message in green when done, else in red. */
	protected void say(String message, boolean done) {
		toastTextView.setText(message);
		Persianation.Persianize(toastTextView, tf);
		toastTextView.setTextColor(done ? Color.rgb(12, 176, 0) : Color.RED);
		alert.show();
	}

	protected void fillUsers(Spinner spinner) {
		usersList_notReshaped = new ArrayList<String>();
		List<String> list = new ArrayList<String>();
		DBAdapter_users dbUsers = new DBAdapter_users(getApplicationContext());
		dbUsers.open();
		Cursor c = dbUsers.getAllUsers();
		while (c.moveToNext()) {
			usersList_notReshaped.add(c.getString(c.getColumnIndex("name")));
			list.add(PersianReshape.reshape(c.getString(c.getColumnIndex("name"))));
		}
		c.close();
		dbUsers.close();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/** The id of the user chosen in the spinner, or -1 with a toast when there is none. */
	protected int chosenUserId(Spinner spinner) {
		if (spinner.getSelectedItemPosition() < 0) {
			say(getString(R.string.SelectUser), false);
			return -1;
		}
		DBAdapter_users dbUsers = new DBAdapter_users(getApplicationContext());
		dbUsers.open();
		Cursor c = dbUsers.getUser(usersList_notReshaped.get(spinner.getSelectedItemPosition()));
		int id = c.getInt(c.getColumnIndex("id"));
		c.close();
		dbUsers.close();
		return id;
	}

	/** A new user name must not be empty nor taken, as the other screens look users up by name. */
	protected boolean isFreeName(String name) {
		if (name.length() == 0) {
			say("نام کاربر را وارد کنید", false);
			return false;
		}
		DBAdapter_users dbUsers = new DBAdapter_users(getApplicationContext());
		dbUsers.open();
		Cursor c = dbUsers.getUser(name);
		boolean taken = c.getCount() > 0;
		c.close();
		dbUsers.close();
		if (taken)
			say("این نام قبلا ثبت شده است !", false);
		return !taken;
	}

	/** The admin's stored password, trimmed as Login compares it. */
	protected String adminPassword() {
		DBAdapter_admin db = new DBAdapter_admin(getApplicationContext());
		db.open();
		Cursor c = db.getAllAdmins();
		String password = c.moveToFirst() ? c.getString(c.getColumnIndex("password")).trim() : "";
		c.close();
		db.close();
		return password;
	}
}
