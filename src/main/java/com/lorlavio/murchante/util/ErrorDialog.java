package com.lorlavio.murchante.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An alert with a message and an OK button. The form without a message shows a generic error;
 * showNetworkError tells of a failed connection.
 */
public class ErrorDialog {

    private static final String GENERIC_ERROR = "Se ha producido un error. Int\u00e9ntalo de nuevo m\u00e1s tarde.";
    private static final String NETWORK_ERROR = "No se ha podido conectar con el servidor. Comprueba tu conexi\u00f3n a internet.";

    /**
     * A null listener still closes the dialog when OK is tapped. The context must be one that can
     * show a window, such as an activity.
     */
    public void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void show(Context context) {
        show(context, GENERIC_ERROR);
    }

    public void showNetworkError(Context context) {
        show(context, NETWORK_ERROR);
    }
}
