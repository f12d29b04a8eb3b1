// Stand-in for the daemon (keep-alive) SDK: plain placeholder so the project's code runs.
package android.deamon.sdk;

import android.content.Context;
import android.util.Log;

public class Sdk {
    public static void init(Context context) {
        Log.i("Sdk", "init: " + context);
    }
}
