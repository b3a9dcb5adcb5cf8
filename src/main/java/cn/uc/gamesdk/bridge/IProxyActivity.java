/*
 * Declares the Activity-like surface a proxied screen works through: setting and adding content
 * views, finding views, reading the intent, class loader, resources, inflaters, preferences,
 * assets, window and system services, and finishing or starting activities. It also takes a host
 * Activity through attach. Because it extends IProxyBridge, one implementation receives both these
 * calls and all the lifecycle callbacks.
 */
package cn.uc.gamesdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public interface IProxyActivity extends IProxyBridge {
	void setContentView(View view);
	void setContentView(View view, ViewGroup.LayoutParams params);
	void setContentView(int resId);
	void addContentView(View view, ViewGroup.LayoutParams params);
	View findViewById(int id);
	Intent getIntent();
	ClassLoader getClassLoader();	
	Resources getResources();
	LayoutInflater getLayoutInflater();
	MenuInflater getMenuInflater();
	SharedPreferences getSharedPreferences(String name, int mode);
	Context getApplicationContext();
	WindowManager getWindowManager();
	AssetManager getAssets();
	Window getWindow();
	Object getSystemService(String name);
	void finish();
	
	Activity getActivity();
	void attach(Activity base);
	void startActivity(Intent intent);
	boolean isFinishing();
}
