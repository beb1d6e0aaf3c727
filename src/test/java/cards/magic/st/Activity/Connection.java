/*
 * Test helper that replaces the active network reported by Robolectric's ConnectivityManager
 * shadow, which IsOnline then reads; goOffline passes null for no network at all.
 */
package cards.magic.st.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

/** Switches the test device's active network. */
final class Connection {

    private Connection() {}

    static void set(NetworkInfo activeNetwork) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(activeNetwork);
    }

    static void goOffline() {
        set(null);
    }
}
