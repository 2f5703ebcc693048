/*
 * Robolectric tests of TheChakras, the main screen. Each test starts from Start.launch and keeps
 * the lifecycle controller, so it can drive pause, stop and destroy itself. Taps go through the
 * chakra image views. The tests then read the selection in chaInt, the pillar view stolb, the
 * animations and background drawable, and the static MediaP player and soundPool shared across
 * screens. Time passes only through frames, which advances the main looper.
 */
package com.fenvorio.buddhachakra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool.Playback;

/** Jobs 1 to 7: the start, the chakra taps, the back key and the return dialog. */
@RunWith(RobolectricTestRunner.class)
public class TheChakrasTest {
    /**
     * Expected glow tints, index i for chakra i + 1; entries four and seven differ slightly from
     * PILLAR's.
     */
    static final int[] GLOW = {Color.rgb(255, 0, 0), Color.rgb(255, 106, 0), Color.rgb(255, 216, 0),
            Color.rgb(0, 224, 25), Color.rgb(0, 150, 255), Color.rgb(180, 0, 255), Color.rgb(235, 193, 255)};
    static final int[] PILLAR = {Color.rgb(255, 0, 0), Color.rgb(255, 106, 0), Color.rgb(255, 216, 0),
            Color.rgb(0, 220, 25), Color.rgb(0, 150, 255), Color.rgb(180, 0, 255), Color.rgb(240, 210, 255)};
    static final int[] BACKGROUND = {R.drawable.x1, R.drawable.x2, R.drawable.x3, R.drawable.x4,
            R.drawable.x5, R.drawable.x6, R.drawable.x7};
    /**
     * Looping track each chakra should play, indexed like BACKGROUND.
     */
    static final int[] MUSIC = {R.raw.music1, R.raw.music2, R.raw.music3, R.raw.music4,
            R.raw.music5, R.raw.music6, R.raw.music7};

    ActivityController<TheChakras> screen;
    TheChakras app;
    ImageView[] chakras, glows;

    @Before
    public void start() throws Exception {
        screen = Start.launch();
        app = screen.get();
        // Ordered so index i holds chakra i + 1, matching tap and the colour tables.
        chakras = new ImageView[] {app.iv_c1, app.iv_c2, app.iv_c3, app.iv_c4, app.iv_c5, app.iv_c6, app.iv_c7};
        glows = new ImageView[] {app.svet1, app.svet2, app.svet3, app.svet4, app.svet5, app.svet6, app.svet7};
    }

    /** Lets time pass frame by frame, as the screen draws it. */
    static void frames(long millis) {
        // Each step is one 16 ms frame and the last may overshoot: frames(1300) runs 82 steps,
        // 1312 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    void tap(int chakra) {
        chakras[chakra - 1].performClick();
    }

    static PorterDuffColorFilter tint(int colour) {
        return new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY);
    }

    static void assertPlaying(int track) {
        // MediaP is static, so this reads whichever player the latest screen set up.
        assertEquals(track, shadowOf(TheChakras.MediaP).getSourceResId());
        assertEquals(State.STARTED, shadowOf(TheChakras.MediaP).getState());
        assertTrue(TheChakras.MediaP.isLooping());
    }

    Playback bowl() {
        // Checks only the first time the bowl sound was played; later plays are ignored.
        return shadowOf(TheChakras.soundPool).getResourcePlaybacks(R.raw.bowl_royalty_free).get(0);
    }

    @Test
    public void startShowsTheChakrasWithNothingSelected() {
        // Zero in chaInt means no chakra is selected.
        assertEquals(0, app.chaInt);
        assertEquals(View.INVISIBLE, app.stolb.getVisibility());
        for (int i = 0; i < 7; i++) {
            assertEquals(View.VISIBLE, chakras[i].getVisibility());
            assertEquals(tint(GLOW[i]), glows[i].getColorFilter());
        }
    }

    @Test
    public void tapSelectsEachChakra() {
        for (int c = 1; c <= 7; c++) {
            tap(c);
            assertEquals(c, app.chaInt);
            assertEquals(View.VISIBLE, app.stolb.getVisibility());
            assertEquals(tint(PILLAR[c - 1]), app.stolb.getColorFilter());
            assertSame(TheChakras.stolbInAnim, app.stolb.getAnimation());
            assertEquals(BACKGROUND[c - 1], shadowOf(app.back.getDrawable()).getCreatedFromResId());
            assertPlaying(MUSIC[c - 1]);
            for (int i = 0; i < 7; i++) {
                // Only the tapped chakra vibrates and glows; every other chakra's animations must
                // be cleared, so a leftover from the previous tap fails.
                assertSame(i == c - 1 ? TheChakras.vibra_te2 : null, chakras[i].getAnimation());
                assertSame(i == c - 1 ? TheChakras.svetIn : null, glows[i].getAnimation());
            }
            // The glow and the pillar fade in, then out, then in again; the one-second track loops.
            frames(1300);
            assertSame(TheChakras.svetOut, glows[c - 1].getAnimation());
            frames(1100);
            // The steps add up to 1312 + 1104 ms, about 2.4 s, by which the glow is back to fading
            // in and the pillar has switched to fading out.
            assertSame(TheChakras.svetIn, glows[c - 1].getAnimation());
            assertSame(TheChakras.stolbOutAnim, app.stolb.getAnimation());
            frames(1200);
            // After 1200 more ms, about 3.6 s in all, the pillar fades in again.
            assertSame(TheChakras.stolbInAnim, app.stolb.getAnimation());
            // The track still runs after more than three one-second lengths, which holds only if
            // it loops.
            assertPlaying(MUSIC[c - 1]);
        }
    }

    @Test
    public void tapOnAnotherChakraReleasesTheTrackAndMovesOver() {
        tap(1);
        frames(200);
        MediaPlayer first = TheChakras.MediaP;
        tap(5);
        // END is the player's state after release, so the old player must be released, not just
        // stopped.
        assertEquals(State.END, shadowOf(first).getState());
        assertPlaying(R.raw.music5);
        assertEquals(tint(PILLAR[4]), app.stolb.getColorFilter());
        assertNull(app.iv_c1.getAnimation());
        assertSame(TheChakras.vibra_te2, app.iv_c5.getAnimation());
        frames(1600);
        // After the move, the first glow's animation is cleared and the fifth's has reached its
        // fade-out.
        assertNull(app.svet1.getAnimation());
        assertSame(TheChakras.svetOut, app.svet5.getAnimation());
    }

    @Test
    public void rotationReleasesThePlayingTrack() {
        tap(4);
        MediaPlayer track = TheChakras.MediaP;
        // A rotation destroys the screen without finishing it, before the new one is created.
        screen.pause().stop().destroy();
        // Destroying alone must release the player even though the screen was never finished.
        assertEquals(State.END, shadowOf(track).getState());
    }

    @Test
    public void backWithAChakraSelectedOpensTheReturnDialog() {
        tap(2);
        app.onBackPressed();
        assertTrue(app.dialog.isShowing());
        assertFalse(app.dialogVihod.isShowing());
        // Back on the return dialog is ignored, so it stays open.
        app.dialog.onBackPressed();
        assertTrue(app.dialog.isShowing());
    }

    @Test
    public void returnDialogExitStartsAFreshScreen() {
        tap(3);
        MediaPlayer track = TheChakras.MediaP;
        app.onBackPressed();
        app.dialog.findViewById(R.id.button_Exit).performClick();
        // The bowl plays at full volume on Exit; Cancel plays it at 0.3.
        assertEquals(1f, bowl().leftVolume, 0f);
        assertEquals(1f, bowl().rightVolume, 0f);
        assertEquals(State.END, shadowOf(track).getState());
        assertFalse(app.dialog.isShowing());
        assertTrue(app.isFinishing());
        // Exit finishes this screen and starts another TheChakras, which the test sets up from
        // that intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        TheChakras fresh = Robolectric.buildActivity(TheChakras.class, next).setup().get();
        assertEquals(0, fresh.chaInt);
        assertEquals(View.INVISIBLE, fresh.stolb.getVisibility());
        // The old screen is destroyed only after the fresh one shows, and leaves its track alone.
        fresh.iv_c1.performClick();
        screen.pause().stop().destroy();
        // The check passes only if the old screen's destroy leaves the shared static player, now
        // the fresh screen's music1, playing.
        assertPlaying(R.raw.music1);
    }

    @Test
    public void returnDialogCancelKeepsTheSelection() {
        tap(6);
        app.onBackPressed();
        app.dialog.findViewById(R.id.button_Cancek).performClick();
        assertEquals(0.3f, bowl().leftVolume, 0f);
        assertEquals(0.3f, bowl().rightVolume, 0f);
        assertFalse(app.dialog.isShowing());
        assertEquals(6, app.chaInt);
        assertPlaying(R.raw.music6);
    }

    @Test
    public void returnDialogExitWithNothingSelectedOpensTheExitDialog() {
        // Showing the dialog directly keeps chaInt at 0, a case that no tap reaches.
        app.dialog.show();
        app.dialog.findViewById(R.id.button_Exit).performClick();
        assertFalse(app.dialog.isShowing());
        assertTrue(app.dialogVihod.isShowing());
        assertFalse(app.isFinishing());
        // With nothing selected, Exit only swaps dialogs and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tapGoesOnWhenReleaseMeetsTheReleasedFirstPlayer() {
        MediaPlayer first = TheChakras.MediaP;
        // EMULATE makes calls in the wrong state behave as on a real player, so stop() after
        // release throws IllegalStateException.
        shadowOf(first).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        // Exit with nothing selected releases the never-prepared first player ...
        app.dialog.show();
        app.dialog.findViewById(R.id.button_Exit).performClick();
        assertEquals(State.END, shadowOf(first).getState());
        app.dialogVihod.findViewById(R.id.button_Cancek).performClick();
        // ... so the next tap's stop() on it throws IllegalStateException, which is swallowed.
        tap(1);
        // The tap still completes: the selection and the new track are in place.
        assertEquals(1, app.chaInt);
        assertPlaying(R.raw.music1);
    }
}
