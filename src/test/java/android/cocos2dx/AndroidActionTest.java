/*
 * Robolectric tests that launch the game activity and drive AndroidAction's static calls. They
 * check the effects through shadows: started intents, dialogs and toasts, plus the ad objects,
 * which are read from AndroidAction's private static fields by reflection. Each test gets a
 * freshly set-up activity from launch. Dialog clicks idle the main looper so that posted work
 * finishes before the assertions run.
 */
package android.cocos2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import xgroup.game.angrychicken.AngryChicken;

@RunWith(RobolectricTestRunner.class)
public class AndroidActionTest {
    /**
     * Recreated for each test; its onCreate registers it with AndroidAction, so the static calls
     * act on this activity.
     */
    private AngryChicken game;

    @Before
    public void launch() {
        // setup() runs the lifecycle through onCreate, so AndroidAction is wired before any test
        // body runs.
        game = Robolectric.buildActivity(AngryChicken.class).setup().get();
    }

    /**
     * The result type is inferred at the call site, so a field of another type fails with
     * ClassCastException where the result is assigned.
     */
    private static <T> T field(String name) {
        return ReflectionHelpers.getStaticField(AndroidAction.class, name);
    }

    private void assertOpened(Uri uri) {
        // This takes the next intent off the activity's started queue, so each call checks a
        // separate start; if nothing was started, the intent is null and getAction throws.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getData());
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets any work the button handler posted run before the test asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchAddsBannerOverGameAndLoadsInterstitial() {
        FrameLayout parent = (FrameLayout) Cocos2dxActivity.mGLSurfaceView.getParent();
        // The last child of the frame is expected to be the layer added over the GL surface.
        RelativeLayout layer = (RelativeLayout) parent.getChildAt(parent.getChildCount() - 1);
        AdView banner = field("mBanner");
        assertSame(layer, banner.getParent());
        assertTrue(AndroidActionTest.<InterstitialAd>field("mInterstitialAd").isReady());
    }

    @Test
    public void checkOnlineStateFollowsActiveNetwork() {
        // The default shadow network counts as online; clearing the active network must flip the
        // result.
        assertTrue(AndroidAction.checkOnlineState());
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(AndroidAction.checkOnlineState());
    }

    @Test
    public void linksOpenDownloadPage() {
        AndroidAction.showOpenURI();
        assertOpened(Uri.parse(AndroidAction.URI_DOWNLOAD));
        AndroidAction.showDialogDownload();
        assertOpened(Uri.parse(AndroidAction.URI_DOWNLOAD));
    }

    @Test
    public void infoDialogDownloadOpensPageAndCancelDoesNothing() {
        AndroidAction.showDialogInfo();
        AlertDialog dialog = latestDialog();
        assertEquals("Angry Chickens", shadowOf(dialog).getTitle());
        assertEquals("Support : support@games.example", shadowOf(dialog).getMessage());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Cancel must start nothing, so the started-intent queue stays empty.
        assertNull(shadowOf(game).getNextStartedActivity());
        AndroidAction.showDialogInfo();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertOpened(Uri.parse(AndroidAction.URI_DOWNLOAD));
    }

    @Test
    public void shareSendsTextWithDownloadLink() {
        AndroidAction.showDialogShare();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(AndroidAction.URI_DOWNLOAD));
    }

    @Test
    public void bannerShowsAndHides() {
        AdView banner = field("mBanner");
        // Hiding first means the later VISIBLE check proves that showAdMod changed the visibility,
        // and assertSame checks that showing reuses the same banner.
        AndroidAction.hideAdMod();
        AndroidAction.showAdMod();
        assertSame(banner, field("mBanner"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        AndroidAction.hideAdMod();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsWhenReadyElseLoadsAgain() {
        InterstitialAd ad = field("mInterstitialAd");
        // The ad is loaded at launch, so the first call shows it and uses it up; the second finds
        // it not ready and loads it again.
        AndroidAction.showInterstitial();
        assertFalse(ad.isReady());
        AndroidAction.showInterstitial();
        assertTrue(ad.isReady());
    }

    @Test
    public void exitConfirmedMakesQuitGameReturnOne() {
        AndroidAction.showDialogExit();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // quitGame reports the exit choice as 1 after confirming and 0 after cancelling.
        assertEquals(1, AndroidAction.quitGame());
    }

    @Test
    public void backKeyShowsExitDialogAndCancelKeepsPlaying() {
        AndroidAction.showKeyBack();
        AlertDialog dialog = latestDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, AndroidAction.quitGame());
    }

    @Test
    public void toastsFromGameThreadKeepTheirOwnText() throws InterruptedException {
        // The toasts are requested from a non-main thread, so they must reach the main looper;
        // idling after join runs them. Checking both texts catches a shared value being
        // overwritten before either toast is built.
        Thread gameThread = new Thread(() -> {
            AndroidAction.showText("a");
            AndroidAction.showText("b");
        });
        gameThread.start();
        gameThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("a"));
        assertTrue(ShadowToast.showedToast("b"));
    }
}
