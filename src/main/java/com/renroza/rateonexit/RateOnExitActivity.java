/*
 * Screen that asks the user to rate the app, opened only when RatePrompt.shouldShow allows it.
 * launch passes an icon resource id through the intent, and onCreate shows that icon and wires
 * three buttons. Rate opens the app's store page and stops further prompts. Don't-ask stops
 * prompts, and remind-later only closes the screen, so a later launch can show it again.
 */
package com.renroza.rateonexit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.renroza.mirror.R;
import app.resource.ids.ViewIds;

public class RateOnExitActivity extends AppCompatActivity {

    /**
     * Does nothing when RatePrompt.shouldShow returns false.
     */
    public static void launch(Context context, int appIconResId) {
        if (RatePrompt.shouldShow(context)) {
            Intent intent = new Intent(context, RateOnExitActivity.class);
            intent.putExtra("appIcon", appIconResId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_rating);
        AppCompatImageView icon = findViewById(ViewIds.iconImageView);
        // Extras are null when the activity is started without any, and the icon is then hidden.
        // If extras exist but lack the key, getInt returns 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int iconResId = extras.getInt("appIcon");
            icon.setImageResource(iconResId);
        } else {
            icon.setVisibility(View.GONE);
        }
        Button rateButton = findViewById(ViewIds.rateButton);
        Button dontAsk = findViewById(ViewIds.dontAskAgainButton);
        Button remindLater = findViewById(ViewIds.remindLaterButton);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The store link uses the running package name, so it points at whichever app
                // hosts this screen.
                String url = "http://play.google.com/store/apps/details?id=" + getPackageName();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
                // once rated, the prompt is not shown again
                RatePrompt.neverShowAgain(RateOnExitActivity.this);
                finish();
            }
        });
        // Records nothing, so the next launch asks shouldShow again.
        remindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        dontAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                RatePrompt.neverShowAgain(RateOnExitActivity.this);
                finish();
            }
        });
    }
}
