/*
 * Robolectric tests for MainActivity and the gallery screen it opens, run against GalleryServer
 * serving src/test/resources/photos. Before each test the server starts, AsyncTask work is made to
 * run inline, and a fresh MainActivity is launched; the server is stopped afterwards. The click
 * helper presses a button on the latest dialog and then drains the main looper, so queued work
 * runs before the assertions.
 */
package com.galvirex.yansiLipMakeupGallery.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.*;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvirex.yansiLipMakeupGallery.Apprater.GoogleMarket;
import com.galvirex.yansiLipMakeupGallery.R;
import com.galvirex.yansiLipMakeupGallery.library.activities.ImageGalleryActivity;
import com.galvirex.yansiLipMakeupGallery.library.enums.PaletteColorType;
import com.sun.net.httpserver.HttpServer;

import galleryapi.GalleryServer;

import java.io.File;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Base URL the listing for the LipMakeupGallery category is expected to use for a.png, b.png
     * and c.png.
     */
    static final String PHOTOS = "http://gallery-api.example/LipMakeupGallery/";
    HttpServer server;
    MainActivity activity;

    @Before
    public void serve() throws Exception {
        server = GalleryServer.start(new File("src/test/resources/photos"));
        // Runs each AsyncTask on the calling thread, so downloads and their onPostExecute finish
        // before the next statement.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launch();
    }

    void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launchKeepsPhotosInOrderAndLoadsBanner() {
        assertEquals(Arrays.asList(PHOTOS + "a.png", PHOTOS + "b.png", PHOTOS + "c.png"), activity.images);
        assertNotNull(activity.mAdView.request);
        // With the server down the listing request fails, so a fresh launch is expected to leave
        // images empty.
        stop();
        launch();
        assertTrue(activity.images.isEmpty());
    }

    @Test
    public void noNetworkAlertsAndOkFinishes() {
        // Clearing the active network before relaunching makes MainActivity show its no-network
        // alert.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryShowsPhotosOnTheColourOfTheirType() {
        activity.btn.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        for (PaletteColorType type : PaletteColorType.values()) {
            intent.putExtra("palette_color_type", type);
            ViewGroup gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get().findViewById(R.id.gallery);
            for (int i = 0; i < 2; i++) {
                ImageView photo = (ImageView) gallery.getChildAt(i);
                // Each palette type checks column ordinal*10 of row 0 (ordinal 2 reads x=20)
                // against the background colour the gallery chose.
                int pixel = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(type.ordinal() * 10, 0);
                assertEquals(pixel, ((ColorDrawable) photo.getBackground()).getColor());
            }
            // The third photo is expected to have no drawable, which is the path where the
            // download or decode gives null.
            assertNull(((ImageView) gallery.getChildAt(2)).getDrawable());
        }
    }

    @Test
    public void backRatesOrLeaves() {
        for (String name : new String[] {"some.other.app", null}) {
            new GoogleMarket().overridePackageName(name);
            activity.onBackPressed();
            click(AlertDialog.BUTTON_POSITIVE);
        }
        // A null override is expected to fall back to the app's own package, and
        // getNextStartedActivity returns the newest intent first.
        assertEquals("market://details?id=com.galvirex.yansiLipMakeupGallery", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("market://details?id=some.other.app", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialCountsDownToOne() {
        activity.setAdMobInterstitialAds();
        // Six seconds of looper time run the stub's posted onAdLoaded and the countdown; the
        // latest toast must read 1.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("Wait until 1", ShadowToast.getTextOfLatestToast());
    }
}
