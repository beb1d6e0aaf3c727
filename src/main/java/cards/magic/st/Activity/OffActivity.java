package cards.magic.st.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import cards.magic.st.R;
import cards.magic.st.ethernet.IsOnline;

/**
 * Shown while offline, or when the start page fails to load. The button only moves on once a
 * connection is back, so taps made while still offline do nothing.
 */
public class OffActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Coming back online restarts from SplashScreen, not directly from the web screen.
        final Intent homeIntent = new Intent(this, SplashScreen.class);

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_off);
        getWindow().setNavigationBarColor(Color.rgb(241, 241, 241));

        Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsOnline.isOnline(OffActivity.this)) {
                    startActivity(homeIntent);
                    finish();
                }
            }
        });
    }
}
