package com.lorlavio.murchante;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the launcher as a phone would,
 * against the running stand-in server, and prints each screen the app reaches. On the first-run
 * screens it takes the defaults, as a new user would, with their own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone.prepare();
        Activity screen = Phone.launch(ProgramaPrincipal.class, new Intent(RuntimeEnvironment.getApplication(), ProgramaPrincipal.class));
        Phone.runStartedService();
        // Stops once follow finds no further screen started from the current one.
        for (Activity next = Phone.follow(screen); next != null; next = Phone.follow(screen)) {
            screen = next;
            System.out.println(screen.getClass().getSimpleName() + ": " + Phone.texts(screen));
            // The language screen accepts with btnContinue and the others with btnGuardar. A
            // screen with neither is only printed.
            View accept = screen.findViewById(screen instanceof LanguageChangeActivity ? R.id.btnContinue : R.id.btnGuardar);
            if (accept != null) {
                accept.performClick();
                Phone.settle();
            }
        }
    }
}
