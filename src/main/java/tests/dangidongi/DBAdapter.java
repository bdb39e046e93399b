package tests.dangidongi;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database, made on first use with its three tables. Each DBAdapter_* opens it
 * with open() and works on its own table; close() is SQLiteOpenHelper's.
 */
public class DBAdapter extends SQLiteOpenHelper {

	protected SQLiteDatabase db;

	public DBAdapter(Context context) {
		super(context, "dangidongi.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE admin (name TEXT NOT NULL, password TEXT NOT NULL)");
		db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
		db.execSQL("CREATE TABLE activities (id INTEGER PRIMARY KEY AUTOINCREMENT, rich INTEGER NOT NULL,"
				+ " cost INTEGER NOT NULL, members TEXT NOT NULL, \"desc\" TEXT, date TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() throws SQLException {
		db = getWritableDatabase();
	}

	/** Puts the cursor on its first row, as the callers read a single row at once. */
	protected static Cursor first(Cursor c) {
		c.moveToFirst();
		return c;
	}
}
