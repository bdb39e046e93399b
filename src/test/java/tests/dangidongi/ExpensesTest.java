/*
 * Drives MainPage, ExpenseList and UsersAccount under Robolectric against users and expenses
 * stored through Screens, then checks toasts, list rows, text fields and the activities table.
 * Users are stored in the order given, so on an empty database they get ids 1, 2 and 3, and
 * spinner or list position p stands for id p + 1.
 */
package tests.dangidongi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tests.dangidongi.PersianReshape.reshape;
import static tests.dangidongi.Screens.text;
import static tests.dangidongi.Screens.toast;
import static tests.dangidongi.Screens.type;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.text.format.Time;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding an expense, the expense list and the users' accounts. */
@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

	private static void users() {
		Screens.users("علی", "رضا", "مینا");
	}

	/**
	 * payer is a position in the payer spinner and sharers are positions in the members list.
	 * Checks are only ever added, so they carry over between calls on the same screen.
	 */
	private static void addExpense(Activity main, String name, String cost, int payer, int... sharers) {
		main.findViewById(R.id.editText_mainPage_stuff).performClick();
		type(main, R.id.editText_mainPage_stuff, name);
		type(main, R.id.editText_mainPage_cost, cost);
		((Spinner) main.findViewById(R.id.spinner_mainPage_paid)).setSelection(payer);
		for (int sharer : sharers)
			((ListView) main.findViewById(R.id.listView_mainPage_members)).setItemChecked(sharer, true);
		main.findViewById(R.id.button_mainPage_add).performClick();
	}

	@Test
	public void mainPageAddsAnExpense() throws Exception {
		users();
		Activity main = Screens.start();
		// Payer position 1 and sharer positions 0 and 2 have to be stored as rich 2 and members
		// "1-3".
		addExpense(main, "شام", "90", 1, 0, 2);
		assertEquals(reshape("خرج جدید با موفقیت اضافه شد !"), toast());

		DBAdapter_activities db = new DBAdapter_activities(Screens.context());
		db.open();
		Cursor c = db.getAllActivities();
		assertTrue(c.moveToFirst());
		assertEquals(2, c.getInt(c.getColumnIndex("rich")));
		assertEquals(90, c.getInt(c.getColumnIndex("cost")));
		assertEquals("1-3", c.getString(c.getColumnIndex("members")));
		assertEquals("شام", c.getString(c.getColumnIndex("desc")));
		// Time counts months from 0 and setGregorianDate from 1, hence the +1. Only the Persian
		// date and its " - " separator are checked, not the time after it.
		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();
		JavaSource_Calendar cal = new JavaSource_Calendar();
		cal.setGregorianDate(now.year, now.month + 1, now.monthDay);
		String today = cal.getIranianYear() + "/" + cal.getIranianMonth() + "/" + cal.getIranianDay() + " - ";
		assertTrue(c.getString(c.getColumnIndex("date")).startsWith(today));
		assertFalse(c.moveToNext());
		c.close();
		db.close();
	}

	@Test
	public void mainPageNamesEachMissingPartAndClears() {
		users();
		Activity main = Robolectric.setupActivity(MainPage.class);
		main.findViewById(R.id.button_mainPage_add).performClick();
		assertEquals(reshape("اسم خرج را وارد کنید"), toast());
		// Each call supplies one more part, so the toast names the first missing part in the order
		// name, cost, sharers.
		addExpense(main, "شام", "", 0);
		assertEquals(reshape("هزینه را وارد کنید"), toast());
		addExpense(main, "شام", "90", 0);
		assertEquals(reshape("دُنگ دار (داران) را مشخص کنید"), toast());
		// An 11-digit cost is past Integer.MAX_VALUE (2147483647), and the add has to end with the
		// failure toast.
		addExpense(main, "شام", "99999999999", 0, 1);
		assertEquals(reshape("عملیات ناموفق !"), toast());

		((ListView) main.findViewById(R.id.listView_mainPage_members)).setItemChecked(1, true);
		main.findViewById(R.id.button_mainPage_clear).performClick();
		assertEquals("", text(main, R.id.editText_mainPage_stuff));
		assertEquals("", text(main, R.id.editText_mainPage_cost));
		assertEquals(0, ((ListView) main.findViewById(R.id.listView_mainPage_members)).getCheckedItemCount());
	}

	@Test
	public void mainPageWithoutUsersHasNoPayer() {
		Activity main = Robolectric.setupActivity(MainPage.class);
		// With no users the payer spinner is empty. The payer toast comes even though no sharer is
		// checked either, so the payer is checked before the sharers.
		addExpense(main, "شام", "90", 0);
		assertEquals(reshape("پرداخت کننده مشخص نشده است"), toast());
	}

	@Test
	public void expenseListShowsTotalsAndSettlesCheckedExpenses() {
		users();
		// Expenses 1 and 3 are paid by id 1 and expense 2 by id 2.
		Screens.expense(1, 90, "1-2", "شام");
		Screens.expense(2, 40, "3", "نان");
		Screens.expense(1, 10, "2-3", "آب");
		Activity list = Robolectric.setupActivity(ExpenseList.class);
		ListView rows = (ListView) list.findViewById(R.id.listView_expenseList_expenses);
		assertEquals(3, rows.getCount());
		assertEquals(reshape("شام - 1405/9/26 - 20:05\nعلی >>[90 $]>> علی , رضا"), rows.getItemAtPosition(0).toString());

		((Spinner) list.findViewById(R.id.spinner_expenseList_spentUser)).setSelection(0);
		// idle() runs the spinner's posted selection callback before the total is read. Id 1 paid
		// 90 + 10 = 100.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100 $", text(list, R.id.textView_expenseList_userTotal));

		// With nothing checked, settle refuses; all and none then check and uncheck all three
		// rows.
		list.findViewById(R.id.button_expenseList_settle).performClick();
		assertEquals(reshape("ابتدا خرج (مخارج) را انتخاب کنید !"), toast());
		list.findViewById(R.id.button_expenseList_all).performClick();
		assertEquals(3, rows.getCheckedItemCount());
		list.findViewById(R.id.button_expenseList_none).performClick();
		assertEquals(0, rows.getCheckedItemCount());

		// Rows 0 and 2 are both paid by id 1, so settling them leaves only the expense paid by id
		// 2.
		rows.setItemChecked(0, true);
		rows.setItemChecked(2, true);
		list.findViewById(R.id.button_expenseList_settle).performClick();
		assertEquals(reshape("با موفقیت تسویه شد !"), toast());
		assertEquals(1, rows.getCount());
		assertTrue(rows.getItemAtPosition(0).toString().startsWith(reshape("نان")));
	}

	@Test
	public void accountsShowDebtCreditBalanceAndNetAmounts() {
		users();
		// The shares are 30 each for ids 1 to 3 from the 90, 20 each for ids 1 and 3 from the 40,
		// and the 50 falls on id 3 alone.
		Screens.expense(1, 90, "1-2-3", "شام");
		Screens.expense(2, 40, "1-3", "نان");
		Screens.expense(3, 50, "3", "کتاب");
		Activity account = Robolectric.setupActivity(UsersAccount.class);
		Spinner users = (Spinner) account.findViewById(R.id.spinner_userAccounts_username);
		ListView rows = (ListView) account.findViewById(R.id.listView_userAccounts_list);

		// Position 1 is id 2, which owes id 1 30 (debt) and is owed 20 by each of ids 1 and 3
		// (credit 40), for a balance of +10. Against id 1 the net is 30 - 20 = 10 owed by id 2.
		users.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("30 $", text(account, R.id.editText_userAccounts_allDebt));
		assertEquals("40 $", text(account, R.id.editText_userAccounts_allCredit));
		assertEquals("+ 10 $", text(account, R.id.editText_userAccounts_balance));
		assertEquals(2, rows.getCount());
		assertEquals(reshape("علی <<[10 $]<< رضا"), rows.getItemAtPosition(0));
		assertEquals(reshape("مینا >>[20 $]>> رضا"), rows.getItemAtPosition(1));

		// Id 1 owes id 2 20 and is owed 30 by each of ids 2 and 3, giving debt 20, credit 60 and
		// balance +40.
		users.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("20 $", text(account, R.id.editText_userAccounts_allDebt));
		assertEquals("60 $", text(account, R.id.editText_userAccounts_allCredit));
		assertEquals("+ 40 $", text(account, R.id.editText_userAccounts_balance));

		// Id 3 owes 30 + 20 = 50, and its own 50 expense adds no credit, so the balance is -50.
		users.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("- 50 $", text(account, R.id.editText_userAccounts_balance));
	}
}
