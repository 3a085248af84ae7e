package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import townserver.TownApiServer;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    TownApiServer server;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        server = Phone.boot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartRegistersThenLaterStartGoesHome() throws Exception {
        Activity launcher = Phone.launch(ProgramaPrincipal.class, new Intent(RuntimeEnvironment.getApplication(), ProgramaPrincipal.class));
        Phone.runStartedService();
        Activity language = Phone.follow(launcher);
        assertTrue(language instanceof LanguageChangeActivity);
        System.out.println(Phone.texts(language));
        language.findViewById(R.id.btnContinue).performClick();
        Phone.settle();
        Activity settings = Phone.follow(language);
        assertTrue(settings instanceof ConfiguracionInicial);
        System.out.println(Phone.texts(settings));
        settings.findViewById(R.id.btnGuardar).performClick();
        Phone.settle();
        Activity home = Phone.follow(settings);
        assertTrue(home instanceof MainActivity);
        System.out.println(Phone.texts(home));
    }
}
