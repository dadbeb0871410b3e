/*
 * Drives the splash and the main menu in one run. It lets six seconds of main-looper time pass and
 * takes the intent the splash started. It then launches MainActivity with that intent and draws
 * its content view into a bitmap. NATIVE graphics mode is what makes the drawing produce real
 * pixels.
 */
package lanvirix.tfilot;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, from the launcher activity: run with
 * mvn -B test -Dtest=StartApp. After the 6 s splash it saves the screen that opens to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws IOException {
		Activity splash = Robolectric.setupActivity(Background.class);
		// Six seconds is the delay AppTest shows the splash waits before starting MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Fails here if the splash started nothing, before any drawing is tried.
		assertNotNull(next);
		// setup runs through resume and layout, so the content view has a measured size.
		Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		View content = screen.findViewById(android.R.id.content);
		// createBitmap throws IllegalArgumentException if the view's width or height is zero.
		Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
		content.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory does not exist, and try-with-resources
		// closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Opened " + screen.getLocalClassName() + "; screen saved to target/screen.png");
	}
}
