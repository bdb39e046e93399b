package tests.dangidongi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the manifest's launcher activity, then the screen it opens after its timer,
 * saved as target/start.png. On a fresh database that screen is MainPage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	/** Starts the launcher activity and returns the screen it opens once its timer fires. */
	static Activity start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("tests.dangidongi");
		Robolectric.buildActivity(activityClass(launch), launch).setup();
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull("the launcher opened no screen", next);
		return Robolectric.buildActivity(activityClass(next), next).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	@Test
	public void firstStartOpensMainPage() throws Exception {
		Activity screen = start();
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + screen.getClass().getSimpleName() + ": " + file.getAbsolutePath());
		assertEquals(MainPage.class, screen.getClass());
	}
}
