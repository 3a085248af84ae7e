// Stand-in for the multidex library's MultiDex: install has nothing to do on a runtime that loads
// every dex file itself.
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
