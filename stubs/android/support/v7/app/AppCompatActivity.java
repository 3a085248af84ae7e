// Stand-in for the Android support library's AppCompatActivity: the app calls nothing of its own
// on it, so the framework Activity does all the work.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
