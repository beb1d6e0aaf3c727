/*
 * Repeats MainActivity's flow. Online, it loads currentUrl into the WebView from the shared
 * activity_main layout, and on a load error it either reloads that URL or switches to OffActivity.
 * Offline, it goes straight to OffActivity. It differs in using a plain WebViewClient, so payment
 * and bank scheme links are not handed to other apps, and in leaving the navigation bar colour
 * alone.
 */
package cards.magic.st.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cards.magic.st.R;
import cards.magic.st.ethernet.IsOnline;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SecondActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    WebView webView;
    /**
     * Both the first load and the error fallback use this URL. The fallback compares failingUrl to
     * it by exact string equality, so only this exact string sends the user to OffActivity while
     * still online.
     */
    String currentUrl = "https://game-host.example/rus/ru.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        final Intent OffIntent = new Intent(this, OffActivity.class);

        if (IsOnline.isOnline(this)) {
            webView = findViewById(R.id.webView);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.loadUrl(currentUrl);
            // A plain client handles no schemes itself, so every link the page follows, payment
            // schemes included, is left to the WebView.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Connectivity is checked again on each error. Offline, or the start page
                    // itself failing, opens the off screen and finishes this activity, so a page
                    // that keeps failing is not reloaded without end. Otherwise the start page is
                    // reloaded.
                    if (!IsOnline.isOnline(SecondActivity.this) || currentUrl.equals(failingUrl)) {
                        startActivity(OffIntent);
                        finish();
                    } else {
                        webView.loadUrl(currentUrl);
                    }
                }
            });
        } else {
            startActivity(OffIntent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in MainActivity, Back goes through the page history first and leaves the activity
        // only from the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
