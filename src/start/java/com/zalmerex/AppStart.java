package com.zalmerex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import appserver.AppServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as its host does. The app server stand-in listens on this machine, the
 * app is pointed at it (zalmerex.server, zalmerex.port), ZalmeRexActivity is launched under
 * Robolectric, the BadgeService that it starts runs, and a picture of its screen is saved as
 * target/screen.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppServer server = AppServer.start(Integer.parseInt(Resources.PORT));
		try {
			ZalmeRexActivity activity = Robolectric.setupActivity(ZalmeRexActivity.class);
			// The host's part: the recorded BadgeService start runs through the service.
			Robolectric.buildService(BadgeService.class, shadowOf(activity).getNextStartedService()).create();
			View screen = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Main screen saved as target/screen.png");
		} finally {
			server.stop();
		}
	}
}
