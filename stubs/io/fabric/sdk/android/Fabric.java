// Stand-in for Fabric: starting kits is a no-op, their reports go to the log.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
