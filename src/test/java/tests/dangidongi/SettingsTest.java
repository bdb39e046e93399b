/*
 * Robolectric tests that drive the settings screens, the About screen and the shared options menus
 * through clicks, typed text and menu picks. Each test opens a fresh screen and follows the
 * screens the app starts with Screens.click and Screens.next. It seeds data through the Screens
 * helpers, then checks toast text against reshape of the expected Persian message. It also reads
 * the users table back directly.
 */
package tests.dangidongi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tests.dangidongi.PersianReshape.reshape;
import static tests.dangidongi.Screens.click;
import static tests.dangidongi.Screens.next;
import static tests.dangidongi.Screens.toast;
import static tests.dangidongi.Screens.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings, the screens it opens, About and the options menus. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Collects every stored name in the order the cursor returns them, so a test can compare the
	 * whole table with one list equality.
	 */
	private static List<String> storedUsers() {
		DBAdapter_users db = new DBAdapter_users(Screens.context());
		db.open();
		Cursor c = db.getAllUsers();
		List<String> names = new ArrayList<String>();
		while (c.moveToNext())
			names.add(c.getString(c.getColumnIndex("name")));
		c.close();
		db.close();
		return names;
	}

	/**
	 * setupActivity runs the activity through create, start and resume, so its buttons exist
	 * before a test clicks them.
	 */
	private static Activity settings() {
		return Robolectric.setupActivity(Settings.class);
	}

	@Test
	public void settingsButtonsOpenTheirScreensAndBackOpensMainPage() {
		// One Settings instance serves every click. Each click takes exactly one started intent
		// through next, so each assertion checks the screen that this click opened.
		Activity settings = settings();
		assertEquals(Administration.class, click(settings, R.id.button_settings_administration).getClass());
		assertEquals(AddUser.class, click(settings, R.id.button_settings_adduser).getClass());
		assertEquals(EditUser.class, click(settings, R.id.button_settings_edituser).getClass());
		assertEquals(DeleteUser.class, click(settings, R.id.button_settings_deluser).getClass());
		assertEquals(AuthDialog.class, click(settings, R.id.button_delAllData).getClass());
		// Back must start MainPage rather than only close Settings.
		settings.onBackPressed();
		assertEquals(MainPage.class, next().getClass());
	}

	@Test
	public void addUserStoresANewNameOnly() {
		Activity add = click(settings(), R.id.button_settings_adduser);
		// The padded name must end up stored without its spaces: the later duplicate check and the
		// final list both expect the bare name.
		type(add, R.id.editText_addUser_name, " علی ");
		add.findViewById(R.id.button_addNewUser_save).performClick();
		assertEquals(reshape("کاربر جدید با موفقیت اضافه شد !"), toast());
		assertEquals("", Screens.text(add, R.id.editText_addUser_name));

		// A successful save empties the field, so this second click sends an empty name and must
		// be refused.
		add.findViewById(R.id.button_addNewUser_save).performClick();
		assertEquals(reshape("نام کاربر را وارد کنید"), toast());
		type(add, R.id.editText_addUser_name, "علی");
		add.findViewById(R.id.button_addNewUser_save).performClick();
		assertEquals(reshape("این نام قبلا ثبت شده است !"), toast());
		assertEquals(List.of("علی"), storedUsers());
	}

	@Test
	public void editUserRenamesTheChosenUser() {
		Screens.users("علی", "رضا");
		Activity edit = click(settings(), R.id.button_settings_edituser);
		((Spinner) edit.findViewById(R.id.spinner_editUser_username)).setSelection(1);
		// Position 1 is the second seeded user. Renaming them to the first user's name is refused,
		// and a fresh name succeeds.
		type(edit, R.id.editText_editUser_newName, "علی");
		edit.findViewById(R.id.button_editUser_save).performClick();
		assertEquals(reshape("این نام قبلا ثبت شده است !"), toast());
		type(edit, R.id.editText_editUser_newName, "مینا");
		edit.findViewById(R.id.button_editUser_save).performClick();
		assertEquals(reshape("نام کاربر با موفقیت تغییر کرد !"), toast());
		assertEquals(List.of("علی", "مینا"), storedUsers());
	}

	@Test
	public void deleteUserKeepsAUserWhoIsInAnExpense() {
		Screens.users("علی", "رضا", "مینا");
		// The expense's member string names the first two users, so deleting position 1 is refused
		// while position 2 is removed.
		Screens.expense(1, 30, "1-2", "نان");
		Activity delete = click(settings(), R.id.button_settings_deluser);
		Spinner users = (Spinner) delete.findViewById(R.id.spinner_DeleteUser_username);
		users.setSelection(1);
		delete.findViewById(R.id.button_deleteUser_delete).performClick();
		assertEquals(reshape("این کاربر در خرج ها حضور دارد !"), toast());
		users.setSelection(2);
		delete.findViewById(R.id.button_deleteUser_delete).performClick();
		assertEquals(reshape("کاربر با موفقیت حذف شد !"), toast());
		assertEquals(List.of("علی", "رضا"), storedUsers());
	}

	@Test
	public void deleteAllDataNeedsTheAdminPassword() {
		// A wrong password must leave the data in place. The right one empties both the users and
		// the expenses tables and closes the dialog screen. Cancel on a fresh dialog also closes
		// it.
		Screens.admin("admin", "1234");
		Screens.users("علی", "رضا");
		Screens.expense(1, 30, "1-2", "نان");
		Activity auth = click(settings(), R.id.button_delAllData);
		type(auth, R.id.dialog_auth_editText_password, "12");
		auth.findViewById(R.id.dialog_auth_button_ok).performClick();
		assertEquals(reshape("کلمه عبور نامعتبر !"), toast());
		assertEquals(2, storedUsers().size());

		type(auth, R.id.dialog_auth_editText_password, "1234");
		auth.findViewById(R.id.dialog_auth_button_ok).performClick();
		assertEquals(reshape("همه اطلاعات با موفقیت حذف شد !"), toast());
		assertTrue(auth.isFinishing());
		assertEquals(List.of(), storedUsers());
		DBAdapter_activities db = new DBAdapter_activities(Screens.context());
		db.open();
		assertEquals(0, db.getAllActivities().getCount());
		db.close();

		Activity again = click(settings(), R.id.button_delAllData);
		again.findViewById(R.id.dialog_auth_button_cancel).performClick();
		assertTrue(again.isFinishing());
	}

	/** Opens the screen's options menu and picks the item. */
	private static void pick(Activity screen, int item) {
		// RoboMenu lets the test fill and use the screen's options menu without a real action bar;
		// items are looked up by resource id.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		screen.onOptionsItemSelected(menu.findItem(item));
	}

	@Test
	public void menusOpenTheOtherScreensAndAboutClosesOnOk() {
		// The two arrays run in parallel: items[i] is the menu entry that should open screens[i].
		// Every screen tries every other entry, so the entry for itself is skipped.
		Class<?>[] screens = { MainPage.class, ExpenseList.class, UsersAccount.class, Settings.class };
		int[] items = { R.id.mainpage_act_menu_addexpenses, R.id.mainpage_act_menu_shoplist,
				R.id.mainpage_act_menu_useraccount, R.id.mainpage_act_menu_systemsettings };
		for (int from = 0; from < screens.length; from++) {
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.setupActivity((Class<? extends Activity>) screens[from]);
			for (int to = 0; to < screens.length; to++)
				if (to != from) {
					pick(screen, items[to]);
					assertEquals(screens[to], next().getClass());
				}
			// About is reached from each of the four screens and must close when its OK button is
			// pressed.
			pick(screen, R.id.mainpage_act_menu_aboutus);
			Activity about = next();
			assertEquals(AboutUs.class, about.getClass());
			about.findViewById(R.id.button_aboutus_ok).performClick();
			assertTrue(about.isFinishing());
		}
	}

	@Test
	public void mainPageAsksBeforeLeavingByMenuOrBack() {
		Activity main = Robolectric.setupActivity(MainPage.class);
		pick(main, R.id.mainpage_act_menu_exit);
		// The exit menu item must raise a confirmation dialog. Its negative button closes the
		// dialog and leaves MainPage open. Idling the main looper lets the dismissal run before
		// the checks.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		// Back raises the same kind of dialog. Here its positive button must send the user to the
		// home screen and finish MainPage.
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(main.isFinishing());
	}
}
