package tests.dangidongi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the manifest's launcher activity, then the screen it opens after its timer,
 * saved as target/start.png. On a fresh database that screen is MainPage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	@Test
	public void firstStartOpensMainPage() throws Exception {
		Activity screen = Screens.start();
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
