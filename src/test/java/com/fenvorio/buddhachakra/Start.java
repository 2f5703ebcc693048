package com.fenvorio.buddhachakra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app the way a user does, in its host here, Robolectric: the host's two settings, the
 * launcher activity that the manifest names, then, SPLASH_TIME_OUT later, the activity it opened.
 * It asserts nothing and the plain test run leaves it out: {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Runs the start and returns the TheChakras that Splash opened, with its lifecycle. */
    static ActivityController<TheChakras> launch() throws ClassNotFoundException {
        // The host's part: the pillar and glow loops advance only with the looper's clock, and
        // each track lasts as long as the one-second placeholder tones, so that it loops.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenvorio.buddhachakra");
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent()
                .getClassName()).asSubclass(Activity.class), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TheChakras.SPLASH_TIME_OUT));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(TheChakras.class, next).setup();
    }

    @Test
    public void start() throws Exception {
        TheChakras app = launch().get();
        System.out.println("Showing " + app.getClass().getSimpleName()
                + "; chakra selected: " + (app.chaInt == 0 ? "none" : app.chaInt)
                + "; pillar " + (app.stolb.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }
}
