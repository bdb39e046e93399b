/*
 * Stores an admin either through Settings and Administration or directly with Screens.admin, then
 * starts the app, which has to open Login. The right name and password must lead on to MainPage,
 * while a wrong name, a wrong password or a wrong current password is refused with its own toast.
 */
package tests.dangidongi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tests.dangidongi.PersianReshape.reshape;
import static tests.dangidongi.Screens.click;
import static tests.dangidongi.Screens.toast;
import static tests.dangidongi.Screens.type;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The admin: changed in Administration, asked for by Splash and Login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Screens.start() has to land on Login here, because each caller stores an admin first. The
	 * login click is made, and its outcome is left for the caller to check.
	 */
	private static Activity login(String name, String password) throws InterruptedException {
		Activity login = Screens.start();
		assertEquals(Login.class, login.getClass());
		type(login, R.id.editText_loginAct_username, name);
		type(login, R.id.editText_loginAct_password, password);
		login.findViewById(R.id.button_loginAct_login).performClick();
		return login;
	}

	@Test
	public void administrationSetsTheAdminThatLoginAsksFor() throws Exception {
		Activity settings = Robolectric.setupActivity(Settings.class);
		Activity admin = click(settings, R.id.button_settings_administration);
		// No admin row exists yet, so the untouched current-password field matches the empty
		// string that adminPassword() returns.
		type(admin, R.id.editText_editAdmin_newUserName, "admin");
		type(admin, R.id.editText_editAdmin_newPassword, "1234");
		admin.findViewById(R.id.button_editAdmin_save).performClick();
		assertEquals(reshape("مشخصات مدیر با موفقیت تغییر کرد !"), toast());

		login("admin", "1234");
		assertEquals(MainPage.class, Screens.next().getClass());
	}

	@Test
	public void wrongNameOrPasswordIsRefused() throws Exception {
		Screens.admin("admin", "1234");
		login("someone", "1234");
		assertEquals(reshape("نام کاربری نامعتبر !"), toast());
		login("admin", "123");
		assertEquals(reshape("کلمه عبور نامعتبر !"), toast());
		// Neither refusal may have started another activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void administrationNeedsTheCurrentPassword() {
		Screens.admin("admin", "1234");
		Activity admin = Robolectric.setupActivity(Administration.class);
		type(admin, R.id.editText_editAdmin_currentPassword, "4321");
		// The name is cleared and the current password is wrong. The stored password has to stay
		// 1234, which shows nothing was replaced.
		type(admin, R.id.editText_editAdmin_newUserName, "");
		admin.findViewById(R.id.button_editAdmin_save).performClick();
		assertEquals(reshape("کلمه عبور فعلی نامعتبر !"), toast());
		assertEquals("1234", ((SettingsScreen) admin).adminPassword());
	}
}
