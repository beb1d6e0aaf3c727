/*
 * Robolectric test of OffActivity's window colours, its refresh button's label, and what a click
 * does offline and then back online.
 */
package cards.magic.st.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;

import cards.magic.st.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OffActivityTest {

    @Test
    public void refreshRestartsTheAppOnlyOnceOnline() {
        OffActivity activity = Robolectric.buildActivity(OffActivity.class).setup().get();
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(Color.rgb(241, 241, 241), activity.getWindow().getNavigationBarColor());
        Button button = activity.findViewById(R.id.button);
        assertEquals(activity.getString(R.string.refresh), button.getText().toString());

        // Saved before going offline, so the same connected NetworkInfo can be restored later.
        NetworkInfo online = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        Connection.goOffline();
        // Offline, a click starts nothing and leaves the screen open.
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        Connection.set(online);
        // Back online, a click restarts from SplashScreen rather than MainActivity and closes the
        // off screen.
        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
