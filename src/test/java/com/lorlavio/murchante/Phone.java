package com.lorlavio.murchante;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.AppUtils;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import townserver.TownApiServer;

/**
 * The host's part of a phone under Robolectric: the content providers Android would create, the
 * storage permission a user grants, the activities and services the app starts, and time passing
 * while the network and Picasso work. The app's own code does the rest.
 */
public final class Phone {

    static {
        // Retrofit hands callbacks to the main looper, as on a phone, when it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        // URL.getContent() hands back the raw stream on Android, not the desktop JVM's image source.
        try {
            // One factory for every MIME type. The JVM allows it to be set only once and throws an
            // Error after that.
            URLConnection.setContentHandlerFactory(mime -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier sandbox of this JVM
        }
    }

    private Phone() {
    }

    /** Starts the stand-in server with the shipped data and prepares the host. */
    public static TownApiServer boot() throws Exception {
        // A fixed port, so only one server can run at a time. Every test stops it in tearDown.
        TownApiServer server = TownApiServer.start(TownApiServer.DEFAULT_PORT, Paths.get(TownApiServer.DEFAULT_DATA));
        prepare();
        return server;
    }

    /** Stops the running server and serves the shipped data as the test changes it, with the shipped images. */
    public static TownApiServer serve(TownApiServer running, Consumer<JsonObject> change) throws IOException {
        // Stopped first, because the new server takes the same port.
        running.stop();
        JsonObject data = new Gson().fromJson(Files.readString(Paths.get(TownApiServer.DEFAULT_DATA)), JsonObject.class);
        change.accept(data);
        // A new directory under target on every call. Images are linked, not copied, so the
        // shipped image paths still resolve.
        Path dir = Files.createTempDirectory(Paths.get("target"), "data");
        Files.createSymbolicLink(dir.resolve("images"), Paths.get("stubs/townserver/images").toAbsolutePath());
        Files.writeString(dir.resolve("data.json"), data.toString());
        return TownApiServer.start(TownApiServer.DEFAULT_PORT, dir.resolve("data.json"));
    }

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted by default. HomeTest denies them again to test the request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The authority is the package name plus ".com.squareup.picasso", so Picasso gets its
        // context as it would at app start.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // A fresh process: the list screen's static filter state starts unset (the sandbox keeps statics between tests).
        ListEventAllActivity.filterActive = ListEventAllActivity.newEventsActive = false;
        ListEventAllActivity.selectedDate = ListEventAllActivity.selectedFilterValue = null;
    }

    /** Registers this phone's key through the app's ApiService and keeps the ids as the app does; profile: hombre, mujer, esquelas, avisos, favoritos as 0/1. */
    public static int register(String age, String profile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setFcmToken(app, "key-of-this-phone");
        long t = System.currentTimeMillis();
        // split("") yields one string per character, so "10111" gives 1,0,1,1,1. The profile must
        // have five characters.
        String[] p = profile.split("");
        // p[2] is passed before p[1], while the profile string keeps mujer second.
        int id = BaseApplication.getInstance().getApiService().registerKey(AppUtils.hash(app.getString(R.string.secret_key) + t + "Android"),
                String.valueOf(t), "1", "2026-01-01", "key-of-this-phone", "", age, p[0], p[2], p[1], p[3], p[4], "1").execute().body().getId();
        AppUtils.putInt(app, "municipio_id", 1);
        AppUtils.putInt(app, "dispositivo_id", id);
        return id;
    }

    /** Lets time pass on the main looper until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms give 10 s of looper time and about as much real time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            // Network and Picasso threads run in real time. The sleep gives them time, and the
            // next idle runs what they posted.
            sleep(50);
        }
        return false;
    }

    /** Lets the requests in flight and Picasso's batches finish. */
    public static void settle() {
        // 8 rounds of 250 ms give 2 s of looper time and at least 320 ms of real time.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            sleep(40);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the activity that the given one asked Android to start, or returns null. */
    public static Activity follow(Activity from) {
        // This takes the intent, so a second call gets the next started activity or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the service that the app started last, as Android would. */
    public static void runStartedService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Started once with flags 0 and startId 1, and never destroyed.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** The visible texts of the screen, top to bottom, and its images by their ids. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // A view adds at most one entry: its text if it has any, else the id name of an image that
        // has a drawable. Images without an id are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            texts.add("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
