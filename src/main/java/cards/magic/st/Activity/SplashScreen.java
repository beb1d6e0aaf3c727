/*
 * Launch screen: it shows its layout, waits SPLASH_DELAY_MS on the main thread, then starts
 * MainActivity and finishes, so MainActivity is left as the only screen.
 */
package cards.magic.st.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import cards.magic.st.R;

/** The launcher: shows the splash art for a moment, then opens MainActivity and closes itself. */
public class SplashScreen extends AppCompatActivity {

    /**
     * Two seconds; package-visible so tests can advance the clock by exactly this much.
     */
    static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, SPLASH_DELAY_MS);
    }
}
