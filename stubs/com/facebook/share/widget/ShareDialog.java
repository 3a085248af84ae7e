// Stand-in for the Facebook SDK's ShareDialog: hands the quote and link on as a plain-text share through the system chooser.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    /** The app shares only link content. */
    public static void show(Activity activity, ShareContent content) {
        // Other content types throw here, while the SDK's dialog also shares photos and video.
        ShareLinkContent link = (ShareLinkContent) content;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link.getQuote() + "\n" + link.getContentUrl());
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
