/* Stand-in for AppMetrica (served, but it refuses events without an API key the project lacks):
   the one call the app makes, written to the log under the tag "AppMetrica". */
package io.appmetrica.analytics;

import android.util.Log;

public class AppMetrica {
    public static void reportEvent(String eventName) {
        Log.i("AppMetrica", eventName);
    }
}
