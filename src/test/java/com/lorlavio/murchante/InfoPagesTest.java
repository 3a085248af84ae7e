/*
 * Tests the information page, the privacy page and the banner detail screen, together with the
 * banner tap statistic. setUp boots the server, registers the device and opens the home, which
 * stores the banner preferences that these screens read. The page test checks each page's web
 * address, banner and logo images and close buttons. It also checks a loading dialog that goes
 * away after five seconds of looper time or with its activity. The banner tests count one
 * statistic per tap from each screen and check the detail screen's link, which also handles a URL
 * without a scheme and an empty banner.
 */
package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavio.murchante.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import townserver.TownApiServer;

/** Banner details and its statistic, the information and privacy pages; the banner is the one the home stored. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    final Application app = RuntimeEnvironment.getApplication();
    TownApiServer server;
    /**
     * Opened in setUp; its load fills the banner_* preferences the other screens read.
     */
    MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = Phone.boot();
        Phone.register("18-30", "10111");
        home = Phone.launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * True once Picasso has put a bitmap into the view.
     */
    static boolean loaded(Activity a, int id) {
        return ((ImageView) a.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void informationAndPrivacyPagesShowTheirPageAndBannerAndClose() {
        home.findViewById(R.id.imageView2).performClick();
        Activity[] pages = new Activity[4];
        Dialog[] loading = new Dialog[4];
        // Page 0 is information from the home, 1 information launched directly, 2 privacy from the
        // settings screen and 3 privacy launched directly.
        for (int i = 0; i < 4; i++) {
            Class<? extends Activity> type = i == 1 ? InformacionActivity.class : PrivacyPolicyActivity.class;
            if (i == 2) { // the privacy page as the settings screen opens it
                home.findViewById(R.id.imageView).performClick();
                Activity settings = Phone.follow(home);
                settings.findViewById(R.id.btnPrivacidad).performClick();
                pages[i] = Phone.follow(settings);
            } else {
                pages[i] = i == 0 ? Phone.follow(home) : Phone.launch(type, new Intent(app, type));
            }
            // Taken right after each page opens, so it is that page's loading dialog.
            loading[i] = ShadowDialog.getLatestDialog();
        }
        String[] urls = {"http://gestion.town-news.example/masinfo/index.php?version=4.0",
                "http://gestion.municipal-info.example/masinfo/index.php?accion=privacidad&id=1&version=4.0"};
        for (int i = 0; i < 4; i++) {
            Activity page = pages[i];
            // urls[i / 2] gives pages 0 and 1 the information address and pages 2 and 3 the
            // privacy one.
            assertEquals(urls[i / 2], shadowOf((WebView) page.findViewById(R.id.webViewInfo)).getLastLoadedUrl());
            assertTrue(loaded(page, R.id.imgBanner));
            assertTrue(loaded(page, R.id.logoMunicipio));
            // Even pages close with the back arrow and odd ones with the home icon; either way the
            // page finishes.
            page.findViewById(i % 2 == 0 ? R.id.imgBackward : R.id.imgHome).performClick();
            assertTrue(page.getClass().getSimpleName() + " closes", page.isFinishing());
        }
        // Only page 3's own launch, about two seconds of looper time, has passed since it opened,
        // so its dialog still shows.
        assertTrue(loading[3].isShowing());
        for (Class<? extends Activity> type : List.of(InformacionActivity.class, PrivacyPolicyActivity.class)) {
            ActivityController<? extends Activity> page = Robolectric.buildActivity(type, new Intent(app, type)).setup();
            Dialog shown = ShadowDialog.getLatestDialog();
            page.pause().stop().destroy();
            // Destroying the page before the five seconds have passed must dismiss its dialog too.
            assertFalse("closed within the 5 s, " + type.getSimpleName() + " takes its dialog along", shown.isShowing());
        }
        // Five more seconds let the pending dismissals run for every recorded dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (Dialog d : loading) assertFalse("the loading dialog goes after 5 s", d.isShowing());
    }

    @Test
    public void aBannerTapOnTheInformationPageIsCountedAndOpensTheAd() {
        Activity info = Phone.launch(InformacionActivity.class, new Intent(app, InformacionActivity.class));
        info.findViewById(R.id.imgBanner).performClick();
        // The tap counts first and opens the ad afterwards, so waiting for the start also waits
        // for the count.
        Phone.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The key carries banner id 1, the banner_id the home stored.
        assertEquals(1, server.count("statisticbanner:1"));
        Activity ad = Phone.follow(info);
        assertTrue(ad instanceof BannerDetailsActivity);
        assertTrue(loaded(ad, R.id.imgBanner));
        assertTrue(loaded(ad, R.id.logoMunicipio));
        TextView visit = ad.findViewById(R.id.visitarweb);
        assertEquals("Ver anuncio", visit.isShown() ? visit.getText().toString() : "hidden");
        visit.performClick();
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1:8089/images/anuncio.png", web.getDataString());
        ad.findViewById(R.id.imgHome).performClick();
        Intent back = next();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The home button clears the task, so the home becomes the only screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
        ad.findViewById(R.id.imgFavoritos).performClick();
        assertEquals(FavouriteActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void everyOtherBannerPathCountsTheOpenBeforeTheAd() {
        // The section intent from slot 1 also serves as the base for the event screen's intent.
        home.findViewById(R.id.rel1).performClick();
        Intent section = next();
        Intent event = new Intent(app, EventInfoActivity.class).putExtras(section)
                .putExtra("btnposition", 1).putExtra("eventId", 3).putExtra("eventTipoId", 2);
        home.findViewById(R.id.imgFavoritos).performClick();
        // The last entry follows the favourites screen that the imgFavoritos tap just requested.
        Activity[] screens = {
                Phone.launch(PrivacyPolicyActivity.class, new Intent(app, PrivacyPolicyActivity.class)),
                Phone.launch(ListEventAllActivity.class, section),
                Phone.launch(EventInfoActivity.class, event),
                Phone.follow(home)};
        for (int i = 0; i < screens.length; i++) {
            String name = screens[i].getClass().getSimpleName();
            screens[i].findViewById(R.id.imgBanner).performClick();
            Phone.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            // Each screen's tap adds exactly one count, so after screen i the total is i + 1.
            assertEquals(name + " counts", i + 1, server.count("statisticbanner:1"));
            assertEquals(name + " opens the ad", BannerDetailsActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void aBannerWithoutSchemeOrUrlOrImage() {
        AppUtils.putString(app, "banner_url", "www.town-news.example/oferta");
        Activity ad = Phone.launch(BannerDetailsActivity.class, new Intent(app, BannerDetailsActivity.class));
        ad.findViewById(R.id.visitarweb).performClick();
        assertEquals("http://www.town-news.example/oferta", next().getDataString());

        // With no URL and no image, the link is GONE and tapping it starts nothing, while the
        // privacy page hides its banner as INVISIBLE.
        AppUtils.putString(app, "banner_url", "");
        AppUtils.putString(app, "image_banner", "");
        ad = Phone.launch(BannerDetailsActivity.class, new Intent(app, BannerDetailsActivity.class));
        assertEquals(View.GONE, ad.findViewById(R.id.visitarweb).getVisibility());
        ad.findViewById(R.id.visitarweb).performClick();
        assertNull(next());
        Activity privacy = Phone.launch(PrivacyPolicyActivity.class, new Intent(app, PrivacyPolicyActivity.class));
        assertEquals(View.INVISIBLE, privacy.findViewById(R.id.imgBanner).getVisibility());
    }
}
