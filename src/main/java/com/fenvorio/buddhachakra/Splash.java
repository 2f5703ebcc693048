/*
 * Shows the splash layout, then after TheChakras.SPLASH_TIME_OUT milliseconds a main-thread task
 * starts TheChakras and closes this screen.
 */
package com.fenvorio.buddhachakra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** The launcher screen: shows its image, then opens TheChakras after SPLASH_TIME_OUT and finishes. */
public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(Splash.this, TheChakras.class));
                // Finishing takes the splash off the back stack, so back from TheChakras cannot
                // return to it.
                finish();
            }
        }, TheChakras.SPLASH_TIME_OUT);
    }
}
