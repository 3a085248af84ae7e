package com.lorlavio.murchante.preferences;

/**
 * App-wide flags kept in memory while the process lives; they start false on every launch.
 */
public class AppFlags {

    /** Whether the server enables the obituaries (esquelas) section; set from the home data. */
    public static boolean obituariesVisible;
    /** Tells FavouriteActivity to close itself when it resumes. */
    public static boolean shouldFinish;
    /** Set when a favourite is removed from a list; ListEventAllActivity then reloads its category once. */
    public static boolean needsRefresh;
}
