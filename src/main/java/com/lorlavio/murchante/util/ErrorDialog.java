package com.lorlavio.murchante.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An alert with a message and an OK button. The forms without a message show a generic error;
 * showNetworkError tells of a failed connection.
 */
public class ErrorDialog {

    private static final String GENERIC_ERROR = "Se ha producido un error. Int\u00e9ntalo de nuevo m\u00e1s tarde.";
    private static final String NETWORK_ERROR = "No se ha podido conectar con el servidor. Comprueba tu conexi\u00f3n a internet.";

    public void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void show(Context context, String message) {
        showMessage(context, message);
    }

    public void showError(Context context, String message) {
        showMessage(context, message);
    }

    public void show(Context context) {
        showMessage(context, GENERIC_ERROR);
    }

    public void showDefault(Context context) {
        show(context);
    }

    public void showDefaultError(Context context) {
        show(context);
    }

    public void showGenericError(Context context) {
        show(context);
    }

    public void showNetworkError(Context context) {
        showMessage(context, NETWORK_ERROR);
    }
}
