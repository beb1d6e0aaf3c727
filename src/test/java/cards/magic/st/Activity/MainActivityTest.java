/*
 * Robolectric tests that pin down MainActivity: its WebView settings and start page, what a load
 * error does online and offline, how Back walks the page history, and which links leave for
 * outside apps. The static helpers are shared with SecondActivityTest.
 */
package cards.magic.st.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cards.magic.st.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String START_PAGE = "https://game-host.example/rus/ru.html";
    static final String OTHER_PAGE = "https://game-host.example/rus/shop.html";

    /**
     * JUnit makes a new test instance for each method, so every test starts from a freshly
     * created, started and resumed activity while Robolectric reports a connected network.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Checks that the next queued Intent targets OffActivity and that the activity closed itself;
     * getNextStartedActivity removes the Intent from the queue, so a later call sees the one after
     * it.
     */
    static void assertOpensOffScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OffActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Pushes two entries, so the WebView can go back exactly once.
     */
    static void openSecondPage(WebView webView) {
        shadowOf(webView).pushEntryToHistory(START_PAGE);
        shadowOf(webView).pushEntryToHistory(OTHER_PAGE);
    }

    @Test
    public void onlineShowsTheGamePage() {
        WebView webView = activity.findViewById(R.id.webView);
        assertSame(webView, shadowOf(activity).getContentView());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getLoadWithOverviewMode());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(START_PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(Color.BLACK, activity.getWindow().getNavigationBarColor());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof MainActivity.MyWebViewClient);
    }

    @Test
    public void loadErrorReloadsTheStartPageOnceOnlineAndOpensOffScreenOffline() {
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        webView.loadUrl(OTHER_PAGE);
        // An error on a page other than the start page, while online, reloads the start page and
        // keeps the activity.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "failed", OTHER_PAGE);
        assertEquals(START_PAGE, shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        // A second error, now on the start page itself, is not retried: the activity opens the off
        // screen even though the network is up.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "failed", START_PAGE);
        assertOpensOffScreen(activity);

        // Built online, so it loads normally; the network drops only afterwards, so any error,
        // even on another page, goes straight to the off screen.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        Connection.goOffline();
        shadowOf(offline.webView).getWebViewClient()
                .onReceivedError(offline.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", OTHER_PAGE);
        assertOpensOffScreen(offline);
    }

    @Test
    public void offlineAtStartOpensOffScreen() {
        Connection.goOffline();
        assertOpensOffScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void backStepsThroughHistoryThenLeaves() {
        openSecondPage(activity.webView);
        // On the first Back there is one history step left, so goBack runs and the activity stays.
        pressBack(activity);
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // On the second Back no history is left, so goBack is not called again and the activity
        // finishes.
        pressBack(activity);
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentAndBankLinksGoToOutsideApps() {
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Custom-scheme links are overridden and handed to another app as ACTION_VIEW, with the
        // URL as the data.
        for (String url : new String[] {"bank100000000111://qr?sum=100", "sberpay://pay?order=7"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // Web links, https or http, stay in the WebView and start nothing.
        assertFalse(client.shouldOverrideUrlLoading(webView, OTHER_PAGE));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://game-host.example/"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // From here Robolectric throws ActivityNotFoundException when no app resolves an Intent,
        // so this checks that an unhandled scheme is still consumed without a crash and without
        // closing the screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mirpay://pay?order=8"));
        assertFalse(activity.isFinishing());
    }
}
