/*
 * A static check that the active network is connected, asked of ConnectivityManager on every call
 * with nothing cached.
 */
package cards.magic.st.ethernet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The connection check that every screen makes before it loads or moves on. */
public class IsOnline {

    /** True while the active network is connected; false with none or a disconnected one. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no default network, which the next line counts as offline.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
