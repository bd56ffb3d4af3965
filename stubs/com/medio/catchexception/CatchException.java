// Stand-in for the com.medio exception reporter, which no registry serves: writes to Android's log.
package com.medio.catchexception;

import android.util.Log;

public class CatchException {

    public static void logException(Throwable ex) {
        Log.e("CatchException", ex.toString(), ex);
    }
}
