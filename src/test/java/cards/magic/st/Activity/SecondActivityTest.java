/*
 * Robolectric tests showing that SecondActivity behaves like MainActivity for its start page, Back
 * and load errors. Its WebViewClient is a different class, however, and it keeps custom-scheme
 * links inside the WebView. It reuses MainActivityTest's pages and helpers.
 */
package cards.magic.st.Activity;

import static cards.magic.st.Activity.MainActivityTest.OTHER_PAGE;
import static cards.magic.st.Activity.MainActivityTest.START_PAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void onlineKeepsEveryLinkInTheWebView() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(START_PAGE, shadowOf(webView).getLastLoadedUrl());
        assertFalse(client instanceof MainActivity.MyWebViewClient);
        // Unlike in MainActivity, a payment-scheme link returns false here and no outside app is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "sberpay://pay?order=7"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        MainActivityTest.openSecondPage(webView);
        MainActivityTest.pressBack(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // The retry rule is the same as in MainActivity: an error away from the start page reloads
        // it, and an error on it opens the off screen.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "failed", OTHER_PAGE);
        assertEquals(START_PAGE, shadowOf(webView).getLastLoadedUrl());
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "failed", START_PAGE);
        MainActivityTest.assertOpensOffScreen(activity);
    }

    @Test
    public void offlineAtStartOrOnLoadErrorOpensOffScreen() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // The network drops after creation, so this covers the load-error path; the second
        // activity, built while still offline, covers the check made at start.
        Connection.goOffline();
        shadowOf(activity.webView).getWebViewClient()
                .onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", OTHER_PAGE);
        MainActivityTest.assertOpensOffScreen(activity);
        MainActivityTest.assertOpensOffScreen(Robolectric.buildActivity(SecondActivity.class).setup().get());
    }
}
