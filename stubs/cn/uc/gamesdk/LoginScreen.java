/*
 * Stand-in for the core plugin's sign-in screen, hosted by ProxyActivity. It is not the real
 * plugin's screen: it signs the user in at once with a new session id, tells the game through
 * ON_LOGIN_SUCC and closes. Every Activity call goes to the Activity given to attach. Test code only.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.uc.gamesdk.bridge.IProxyActivity;
import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.even.SDKEventKey;

public class LoginScreen implements IProxyActivity {
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventPublisher.instance().publish(SDKEventKey.ON_LOGIN_SUCC, GameSdkDelegate.signIn());
        finish();
    }

    @Override public void attach(Activity base) { activity = base; }
    @Override public Activity getActivity() { return activity; }

    @Override public void setContentView(View view) { activity.setContentView(view); }
    @Override public void setContentView(View view, ViewGroup.LayoutParams params) { activity.setContentView(view, params); }
    @Override public void setContentView(int resId) { activity.setContentView(resId); }
    @Override public void addContentView(View view, ViewGroup.LayoutParams params) { activity.addContentView(view, params); }
    @Override public View findViewById(int id) { return activity.findViewById(id); }
    @Override public Intent getIntent() { return activity.getIntent(); }
    @Override public ClassLoader getClassLoader() { return activity.getClassLoader(); }
    @Override public Resources getResources() { return activity.getResources(); }
    @Override public LayoutInflater getLayoutInflater() { return activity.getLayoutInflater(); }
    @Override public MenuInflater getMenuInflater() { return activity.getMenuInflater(); }
    @Override public SharedPreferences getSharedPreferences(String name, int mode) { return activity.getSharedPreferences(name, mode); }
    @Override public Context getApplicationContext() { return activity.getApplicationContext(); }
    @Override public WindowManager getWindowManager() { return activity.getWindowManager(); }
    @Override public AssetManager getAssets() { return activity.getAssets(); }
    @Override public Window getWindow() { return activity.getWindow(); }
    @Override public Object getSystemService(String name) { return activity.getSystemService(name); }
    @Override public void finish() { activity.finish(); }
    @Override public void startActivity(Intent intent) { activity.startActivity(intent); }
    @Override public boolean isFinishing() { return activity.isFinishing(); }

    @Override public void onStart() { }
    @Override public void onRestart() { }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    @Override public void onResume() { }
    @Override public void onPause() { }
    @Override public void onStop() { }
    @Override public void onDestroy() { }
    @Override public void onSaveInstanceState(Bundle outState) { }
    @Override public void onNewIntent(Intent intent) { }
    @Override public void onRestoreInstanceState(Bundle savedInstanceState) { }
    @Override public boolean onTouchEvent(MotionEvent event) { return false; }
    @Override public void onBackPressed() { }
    @Override public boolean onCreateOptionsMenu(Menu menu) { return false; }
    @Override public boolean onOptionsItemSelected(MenuItem item) { return false; }
    @Override public void onConfigurationChanged(Configuration configuration) { }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return false; }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }
    @Override public void onWindowAttributesChanged(WindowManager.LayoutParams params) { }
    @Override public void onWindowFocusChanged(boolean hasFocus) { }
    @Override public boolean dispatchKeyEvent(KeyEvent event) { return false; }
}
