package com.lorlavio.murchante.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal "loading" spinner. show puts it up with a message; dismiss takes it down.
 */
public class LoadingDialog {

    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        // Back and taps outside can't close it. Only dismiss takes it down, so every show needs a
        // matching dismiss.
        dialog.setCancelable(false);
    }

    public void show(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
