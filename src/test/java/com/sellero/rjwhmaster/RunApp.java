/*
 * Resolves the launcher activity, builds it, and then keeps idling the main looper until that
 * screen starts another one. It follows that intent to build the next screen and repeats the
 * process. Each screen is laid out at 480 by 800, drawn into a PNG, and its visible texts are
 * gathered by a recursive walk and printed. The walk ends after ten screens, or when a screen
 * starts nothing within its polling window.
 */
package com.sellero.rjwhmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: `mvn -q test -Dtest=RunApp`. With the web-service replacement on a free
 * loopback port, launches the manifest's launcher activity, runs the main looper, and for each
 * activity that comes to the front writes target/run/N-Name.png and prints its name and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Rule
	public StubServerRule server = new StubServerRule();

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		// setClassName makes the launcher intent explicit, so the built activity receives the
		// intent it was started with.
		Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		File dir = new File("target/run");
		dir.mkdirs();
		for (int n = 1; next != null && n <= 10; n++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			// next is cleared before polling, so the loop only ends on a newly started activity.
			// The limit is 100 rounds of 100 ms looper time plus 20 ms of real sleep, which allows
			// about 10 s of looper time and 2 s of real time per screen.
			next = null;
			for (int i = 0; i < 100 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			String name = activity.getClass().getSimpleName();
			// The decor view is measured and laid out explicitly so it has a size to draw at,
			// matching the 480 by 800 bitmap.
			View root = activity.getWindow().getDecorView();
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File(dir, n + "-" + name + ".png");
			FileOutputStream out = new FileOutputStream(png);
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			List<String> texts = new ArrayList<String>();
			collectTexts(root, texts);
			System.out.println(n + " " + name + " " + texts + " -> " + png);
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		// A view that is not VISIBLE is pruned with its whole subtree, so texts inside hidden
		// containers are skipped. Empty texts are left out as well.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
