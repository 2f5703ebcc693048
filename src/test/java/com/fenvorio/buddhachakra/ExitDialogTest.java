/*
 * Robolectric tests of the exit dialog, dialogVihod. Each test launches the app through
 * Start.launch, which gives a fresh TheChakras with no chakra chosen, and presses back to open
 * that dialog. The click helper presses one view in the dialog and hands back the intent the
 * activity started. The tests compare that intent with the expected action and address, and the
 * button tests also check dialog visibility and whether the activity is finishing.
 */
package com.fenvorio.buddhachakra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4 and 8 to 14: the exit dialog that back opens with nothing selected. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    /**
     * Path and query shared by the store and web addresses; the pro version's id is this one with
     * "pro" appended.
     */
    static final String STORE = "store/apps/details?id=com.fenvorio.buddhachakra";

    TheChakras app;

    @Before
    public void openExitDialog() throws Exception {
        app = Start.launch().get();
        app.onBackPressed();
    }

    Intent click(int id) {
        app.dialogVihod.findViewById(id).performClick();
        // The shadow hands out each recorded intent once and gives null when the click started no
        // activity.
        return shadowOf(app).getNextStartedActivity();
    }

    static void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(address), intent.getData());
    }

    @Test
    public void backWithNothingSelectedOpensTheExitDialog() {
        assertTrue(app.dialogVihod.isShowing());
        assertFalse(app.dialog.isShowing());
        for (int id : new int[] {R.id.button_Rate, R.id.button_Buy, R.id.button_Share, R.id.button_Exit, R.id.button_Cancek}) {
            // The platform's button background wraps the shape that takes the filter.
            Drawable shape = app.dialogVihod.findViewById(id).getBackground();
            // Descends through layer 0 of each LayerDrawable and the inner drawable of each
            // wrapper until a plain drawable remains.
            while (shape instanceof LayerDrawable || shape instanceof DrawableWrapper) {
                shape = shape instanceof LayerDrawable ? ((LayerDrawable) shape).getDrawable(0)
                        : ((DrawableWrapper) shape).getDrawable();
            }
            // 0xFFFFFF00 is opaque yellow, multiplied into every one of the five buttons.
            assertEquals(new PorterDuffColorFilter(0xFFFFFF00, PorterDuff.Mode.MULTIPLY), shape.getColorFilter());
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        assertView("market://details?id=com.fenvorio.buddhachakra", click(R.id.button_Rate));
    }

    @Test
    public void buyOpensTheProVersionsPage() {
        assertView("market://details?id=com.fenvorio.buddhachakrapro", click(R.id.button_Buy));
    }

    @Test
    public void rateAndBuyFallBackToTheWebPageWithoutAStore() {
        // With activity checks on, starting an intent that no activity resolves fails. Only the
        // two web addresses get a handler here, a made-up browser entry, so the store intents
        // cannot open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        for (String page : new String[] {STORE, STORE + "pro"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/" + page)), browser);
        }
        // The started intent must be the web address, so the app has to recover from the store
        // intent failing.
        assertView("http://play.google.com/" + STORE, click(R.id.button_Rate));
        assertView("http://play.google.com/" + STORE + "pro", click(R.id.button_Buy));
    }

    @Test
    public void shareOffersAChooserForTheStoreLink() {
        Intent chooser = click(R.id.button_Share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Liked this app !", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only containment is checked, so the text around the link may change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void linkOpensTheSite() {
        assertView("https://site.example/", click(R.id.textView));
    }

    @Test
    public void textViewDataGoesBackToTheSplashScreen() {
        Intent intent = click(R.id.textViewData);
        assertEquals(new ComponentName(app, Splash.class), intent.getComponent());
        assertTrue(app.isFinishing());
    }

    @Test
    public void exitClosesTheDialogAndTheApp() {
        click(R.id.button_Exit);
        assertFalse(app.dialogVihod.isShowing());
        assertTrue(app.isFinishing());
    }

    @Test
    public void cancelClosesTheDialogOnly() {
        // Null here means Cancel started no activity.
        assertNull(click(R.id.button_Cancek));
        assertFalse(app.dialogVihod.isShowing());
        assertFalse(app.isFinishing());
    }
}
