package tests.dangidongi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: starting the app, following the screens it opens, reading its toasts. */
final class Screens {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity and returns the screen it opens after its timer. */
	static Activity start() throws InterruptedException {
		Intent launch = context().getPackageManager().getLaunchIntentForPackage("tests.dangidongi");
		build(launch);
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull("the launcher opened no screen", next);
		return build(next);
	}

	/** The screen that the app asked for last, started. */
	static Activity next() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was opened", intent);
		return build(intent);
	}

	/** Clicks the view and returns the screen that the click opened. */
	static Activity click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return next();
	}

	@SuppressWarnings("unchecked")
	private static Activity build(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of the last toast shown, as the app reshaped it. */
	static String toast() {
		return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
	}

	static void users(String... names) {
		DBAdapter_users db = new DBAdapter_users(context());
		db.open();
		for (String name : names)
			db.insertUser(name);
		db.close();
	}

	static void expense(int rich, int cost, String members, String desc) {
		DBAdapter_activities db = new DBAdapter_activities(context());
		db.open();
		db.insertActivity(rich, cost, members, desc, "1405/9/26 - 20:05");
		db.close();
	}

	static void admin(String name, String password) {
		DBAdapter_admin db = new DBAdapter_admin(context());
		db.open();
		db.insertAdmin(name, password);
		db.close();
	}
}
