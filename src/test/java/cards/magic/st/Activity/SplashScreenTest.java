/*
 * Drives the real launch path: it asks the package manager for the launcher Intent and opens
 * whatever class that Intent names. It then advances the main looper past the splash delay and
 * opens the Intent the splash started. The printed lines record which screens opened and what URL
 * MainActivity loaded.
 */
package cards.magic.st.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, from the manifest's launcher, and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Builds the activity class named in the Intent's component by reflection and passes the
     * Intent through, so a wrong manifest entry fails here with a ClassNotFoundException or
     * ClassCastException.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("opened " + screen.getSimpleName());
        return activity;
    }

    @Test
    public void launcherShowsTheSplashThenTheGamePage() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        assertEquals(SplashScreen.class, splash.getClass());
        // Assumes the image is the first child of the splash layout's root.
        ImageView art = (ImageView) ((ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
        assertNotNull(art.getDrawable());
        // peek leaves the queue untouched; nothing may start before the delay has passed.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Runs the posted Runnable, which starts MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY_MS));
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) open(shadowOf(splash).getNextStartedActivity());
        assertFalse(main.isFinishing());
        System.out.println("MainActivity loads " + shadowOf(main.webView).getLastLoadedUrl());
    }
}
