/*
 * Mirrors the names and parameters of Activity's callbacks for lifecycle, activity results, saved
 * state, new intents, touch and key input, the back button, options menus, configuration changes
 * and window changes, so a host Activity can forward each of its own callbacks to an
 * implementation. Boolean-returning methods follow Activity's convention of reporting whether the
 * event was handled.
 */
package cn.uc.gamesdk.bridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

public interface IProxyBridge {
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onRestart();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onSaveInstanceState(Bundle outState);
    void onNewIntent(Intent intent);
    void onRestoreInstanceState(Bundle savedInstanceState);
    boolean onTouchEvent(MotionEvent event);
    void onBackPressed();
    boolean onCreateOptionsMenu(Menu menu);
    boolean onOptionsItemSelected(MenuItem item);
    void onConfigurationChanged(Configuration configuration);
    boolean onKeyUp(int keyCode, KeyEvent event);
    boolean onKeyDown(int keyCode, KeyEvent event);
    void onWindowAttributesChanged(WindowManager.LayoutParams params);
    void onWindowFocusChanged(boolean hasFocus);
    boolean dispatchKeyEvent(KeyEvent event);
}
