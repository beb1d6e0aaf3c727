/*
 * Shows a web game page in a full-screen WebView while the device is online, and otherwise hands
 * over to OffActivity. onCreate checks connectivity, configures the WebView, loads currentUrl and
 * then attaches a client whose error callback either reloads currentUrl or opens OffActivity and
 * finishes. That client extends the nested MyWebViewClient, which stops links with payment-app and
 * bank schemes from loading in the WebView and offers them to other apps instead. The webView
 * field is shared by the error callback and onKeyDown, where Back walks the page history before
 * leaving the activity.
 */
package cards.magic.st.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cards.magic.st.R;
import cards.magic.st.ethernet.IsOnline;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Assigned only on the online path of onCreate. The error callback and onKeyDown both act on
     * this same instance.
     */
    WebView webView;
    /**
     * A load error on any other page reloads this address while online. It has to be the page to
     * come back to, not whichever page failed. An error on this page itself opens the off screen.
     */
    String currentUrl = "https://game-host.example/rus/ru.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched before the layout is set and before the connectivity check, so it runs even when
        // the activity goes straight to OffActivity.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The layout has to be set before the findViewById below, which otherwise finds no view.
        // It is set on both paths, although the offline one never shows it.
        setContentView(R.layout.activity_main);
        // Built once so that every path away from the game opens the same screen: offline at start,
        // and offline or a failed start page during a load error.
        final Intent OffIntent = new Intent(this, OffActivity.class);

        // The path is decided once, at creation: online sets up the page, offline leaves at once.
        // A connection lost later is caught only through the error callback below.
        if (IsOnline.isOnline(this)) {
            // Only the online path colours the navigation bar here. OffActivity sets its own
            // colour.
            getWindow().setNavigationBarColor(Color.BLACK);

            // The webView id belongs to activity_main, the layout that SecondActivity also
            // inflates.
            webView = findViewById(R.id.webView);
            // Together these two let the page use the width from its viewport meta tag, or a wide
            // default, and open zoomed out so that this width fits the screen.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            // DOM storage backs the page's localStorage and sessionStorage. JavaScript has to be
            // on for the page's scripts to run at all.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.loadUrl(currentUrl);
            // Extending MyWebViewClient rather than WebViewClient keeps its scheme hand-off for
            // every link followed in this WebView and adds the error handling on top.
            // SecondActivity uses a plain WebViewClient and so has no hand-off.
            webView.setWebViewClient(new MyWebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Connectivity is checked again at the moment of the error. Offline, or the
                    // start page itself failing, goes to the off screen, so a page that keeps
                    // failing is not reloaded without end. Otherwise the start page is reloaded.
                    if (!IsOnline.isOnline(MainActivity.this) || currentUrl.equals(failingUrl)) {
                        // Finishing after starting OffActivity takes this activity off the back
                        // stack, so Back from the off screen cannot return to a WebView in an
                        // error state. OffActivity moves on to SplashScreen once a connection is
                        // back.
                        startActivity(OffIntent);
                        finish();
                    } else {
                        // Worked case while online: a page other than currentUrl fails, so
                        // currentUrl is loaded again. If that load fails in turn, failingUrl now
                        // equals currentUrl and the error opens OffActivity. The test is exact
                        // string equality, so the start URL with an added query or fragment counts
                        // as another page and is reloaded.
                        webView.loadUrl(currentUrl);
                    }
                }
            });
        } else {
            // Offline at creation, nothing is loaded and webView stays unset. Finishing right away
            // means Back never returns to this empty activity.
            startActivity(OffIntent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history and consumes the key by returning
        // true. Only on the first page, where canGoBack is false, does it reach the default
        // handling, which leaves the activity. Any other key goes straight to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Hands payment-app and bank deep links over to external apps. */
    public static class MyWebViewClient extends WebViewClient {
        /**
         * Consulted as the page navigates, before the WebView loads the new URL. The boolean
         * result decides whether the WebView or this method handles it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matching is by case-sensitive prefix, so a scheme followed by any path or query
            // still matches, while the same scheme in capitals does not. The bank prefixes carry
            // no colon, so a longer scheme that merely begins with one of them is handed off as
            // well. The chain stops at the first match, and the order of the tests does not change
            // the result.
            if (url == null || (
                    url.startsWith("sberpay:")
                            || url.startsWith("mirpay:")
                            || url.startsWith("sbolpay:")
                            || url.startsWith("tinkoffbank:")
                            || url.startsWith("bank100000000003")
                            || url.startsWith("bank100000000004")
                            || url.startsWith("bank100000000006")
                            || url.startsWith("bank100000000007")
                            || url.startsWith("bank100000000008")
                            || url.startsWith("bank100000000010")
                            || url.startsWith("bank100000000011")
                            || url.startsWith("bank100000000012")
                            || url.startsWith("bank100000000013")
                            || url.startsWith("bank100000000014")
                            || url.startsWith("bank100000000015")
                            || url.startsWith("bank100000000016")
                            || url.startsWith("bank100000000017")
                            || url.startsWith("bank100000000018")
                            || url.startsWith("bank100000000020")
                            || url.startsWith("bank100000000022")
                            || url.startsWith("bank100000000024")
                            || url.startsWith("bank100000000025")
                            || url.startsWith("bank100000000026")
                            || url.startsWith("bank100000000027")
                            || url.startsWith("bank100000000028")
                            || url.startsWith("bank100000000029")
                            || url.startsWith("bank100000000030")
                            || url.startsWith("bank100000000031")
                            || url.startsWith("bank100000000032")
                            || url.startsWith("bank100000000034")
                            || url.startsWith("bank100000000037")
                            || url.startsWith("bank100000000040")
                            || url.startsWith("bank100000000041")
                            || url.startsWith("bank100000000042")
                            || url.startsWith("bank100000000043")
                            || url.startsWith("bank100000000044")
                            || url.startsWith("bank100000000045")
                            || url.startsWith("bank100000000046")
                            || url.startsWith("bank100000000047")
                            || url.startsWith("bank100000000049")
                            || url.startsWith("bank100000000050")
                            || url.startsWith("bank100000000052")
                            || url.startsWith("bank100000000053")
                            || url.startsWith("bank100000000056")
                            || url.startsWith("bank100000000058")
                            || url.startsWith("bank100000000059")
                            || url.startsWith("bank100000000062")
                            || url.startsWith("bank100000000064")
                            || url.startsWith("bank100000000065")
                            || url.startsWith("bank100000000066")
                            || url.startsWith("bank100000000067")
                            || url.startsWith("bank100000000069")
                            || url.startsWith("bank100000000070")
                            || url.startsWith("bank100000000071")
                            || url.startsWith("bank100000000078")
                            || url.startsWith("bank100000000080")
                            || url.startsWith("bank100000000081")
                            || url.startsWith("bank100000000082")
                            || url.startsWith("bank100000000083")
                            || url.startsWith("bank100000000084")
                            || url.startsWith("bank100000000086")
                            || url.startsWith("bank100000000087")
                            || url.startsWith("bank100000000088")
                            || url.startsWith("bank100000000090")
                            || url.startsWith("bank100000000091")
                            || url.startsWith("bank100000000092")
                            || url.startsWith("bank100000000093")
                            || url.startsWith("bank100000000094")
                            || url.startsWith("bank100000000095")
                            || url.startsWith("bank100000000096")
                            || url.startsWith("bank100000000098")
                            || url.startsWith("bank100000000099")
                            || url.startsWith("bank100000000102")
                            || url.startsWith("bank100000000103")
                            || url.startsWith("bank100000000105")
                            || url.startsWith("bank100000000106")
                            || url.startsWith("bank100000000107")
                            || url.startsWith("bank100000000110")
                            || url.startsWith("bank100000000111")
                            || url.startsWith("bank100000000112")
                            || url.startsWith("bank100000000113")
                            || url.startsWith("bank100000000115")
                            || url.startsWith("bank100000000117")
                            || url.startsWith("bank100000000118")
                            || url.startsWith("bank100000000121")
                            || url.startsWith("bank100000000122")
                            || url.startsWith("bank100000000124")
                            || url.startsWith("bank100000000125")
                            || url.startsWith("bank100000000126")
                            || url.startsWith("bank100000000127")
                            || url.startsWith("bank100000000128")
                            || url.startsWith("bank100000000129")
                            || url.startsWith("bank100000000130")
                            || url.startsWith("bank100000000133")
                            || url.startsWith("bank100000000134")
                            || url.startsWith("bank100000000135")
                            || url.startsWith("bank100000000136")
                            || url.startsWith("bank100000000137")
                            || url.startsWith("bank100000000138")
                            || url.startsWith("bank100000000139")
                            || url.startsWith("bank100000000140")
                            || url.startsWith("bank100000000142")
                            || url.startsWith("bank100000000144")
                            || url.startsWith("bank100000000146")
                            || url.startsWith("bank100000000148")
                            || url.startsWith("bank100000000149")
                            || url.startsWith("bank100000000150")
                            || url.startsWith("bank100000000151")
                            || url.startsWith("bank100000000152")
                            || url.startsWith("bank100000000153")
                            || url.startsWith("bank100000000154")
                            || url.startsWith("bank100000000158")
                            || url.startsWith("bank100000000159")
                            || url.startsWith("bank100000000160")
                            || url.startsWith("bank100000000161")
                            || url.startsWith("bank100000000163")
                            || url.startsWith("bank100000000165")
                            || url.startsWith("bank100000000166")
                            || url.startsWith("bank100000000167")
                            || url.startsWith("bank100000000169")
                            || url.startsWith("bank100000000170")
                            || url.startsWith("bank100000000171")
                            || url.startsWith("bank100000000172")
                            || url.startsWith("bank100000000173")
                            || url.startsWith("bank100000000174")
                            || url.startsWith("bank100000000175")
                            || url.startsWith("bank100000000176")
                            || url.startsWith("bank100000000177")
                            || url.startsWith("bank100000000180")
                            || url.startsWith("bank100000000181")
                            || url.startsWith("bank100000000182")
                            || url.startsWith("bank100000000183")
                            || url.startsWith("bank100000000184")
                            || url.startsWith("bank100000000185")
                            || url.startsWith("bank100000000187")
                            || url.startsWith("bank100000000189")
                            || url.startsWith("bank100000000191")
                            || url.startsWith("bank100000000192")
                            || url.startsWith("bank100000000193")
                            || url.startsWith("bank100000000194")
                            || url.startsWith("bank100000000195")
                            || url.startsWith("bank100000000196")
                            || url.startsWith("bank100000000197")
                            || url.startsWith("bank100000000199")
                            || url.startsWith("bank100000000200")
                            || url.startsWith("bank100000000201")
                            || url.startsWith("bank100000000202")
                            || url.startsWith("bank100000000203")
                            || url.startsWith("bank100000000205")
                            || url.startsWith("bank100000000206")
                            || url.startsWith("bank100000000208")
                            || url.startsWith("bank100000000211")
                            || url.startsWith("bank100000000212")
                            || url.startsWith("bank100000000213")
                            || url.startsWith("bank100000000215")
                            || url.startsWith("bank100000000216")
                            || url.startsWith("bank100000000217")
                            || url.startsWith("bank100000000219")
                            || url.startsWith("bank100000000222")
                            || url.startsWith("bank100000000223")
                            || url.startsWith("bank100000000225")
                            || url.startsWith("bank100000000226")
                            || url.startsWith("bank100000000227")
                            || url.startsWith("bank100000000228")
                            || url.startsWith("bank100000000229")
                            || url.startsWith("bank100000000230")
                            || url.startsWith("bank100000000231")
                            || url.startsWith("bank100000000232")
                            || url.startsWith("bank100000000233")
                            || url.startsWith("bank100000000234")
                            || url.startsWith("bank100000000235")
                            || url.startsWith("bank100000000236")
                            || url.startsWith("bank100000000243")
                            || url.startsWith("bank100000000245")
                            || url.startsWith("bank100000000247")
                            || url.startsWith("bank100000000248")
                            || url.startsWith("bank100000000250")
                            || url.startsWith("bank100000000253")
                            || url.startsWith("bank100000000258")
                            || url.startsWith("bank100000000260")
                            || url.startsWith("bank100000000265")
                            || url.startsWith("bank100000000266")
                            || url.startsWith("bank100000000270")
                            || url.startsWith("bank100000000272")
                            || url.startsWith("bank100000000273")
                            || url.startsWith("bank100000000278")
                            || url.startsWith("bank100000000282")
                            || url.startsWith("bank100000000284")
                            || url.startsWith("bank100000000286")
                            || url.startsWith("bank100000000293")
                            || url.startsWith("bank100000000296")
                            || url.startsWith("bank100000000900")
                            || url.startsWith("bank110000000005")
                            || url.startsWith("bank100000000001")
            )) {
                // ACTION_VIEW with the parsed URI lets the system pick the app registered for that
                // scheme. The view's own context starts it. With no app for the scheme installed,
                // the link does nothing instead of crashing the app.
                try {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // Nothing to open it with; the page stays as it is.
                }
                // True is returned whether or not an app opened the link. The WebView therefore
                // never tries to load these schemes itself, so such a link does not show up as a
                // failed load in the error callback.
                return true;
            }
            // Every other URL, including ordinary http and https links, loads inside this WebView.
            // Its failures reach the error callback that MainActivity's subclass adds.
            return false;
        }
    }
}
