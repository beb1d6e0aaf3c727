/*
 * Checks IsOnline against three states of the active network: Robolectric's default connected one,
 * a disconnected one, and none at all.
 */
package cards.magic.st.ethernet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class IsOnlineTest {

    @Test
    public void followsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(IsOnline.isOnline(context));

        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // A disconnected Wi-Fi network marked available, showing that availability alone does not
        // count as online.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertFalse(IsOnline.isOnline(context));

        // Null matches a device with no default network at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(IsOnline.isOnline(context));
    }
}
