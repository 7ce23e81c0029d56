/*
 * Activity lifecycle hooks that GrSDK calls on each registered callback in the order they were
 * added, passing the host's own arguments; the permission result arrives without the Activity that
 * GrSDK receives. Implementers must supply all twelve methods.
 */
package com.solsavio.sdk.interfaces;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** The host Activity's lifecycle, as GrSDK forwards it. */
public interface ActivityCallback {
    void onCreate(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
