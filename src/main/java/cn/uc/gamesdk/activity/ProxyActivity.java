/*
 * Host Activity standing in for a plugin activity: it creates a PluginActivityBridge for itself,
 * reads the target package and class from intent extras, and either starts the plugin through the
 * bridge or finishes. Its resource, asset, theme, class-loader and inflater getters return the
 * plugin's values once the bridge has them, and most callbacks go to the bridge first and then to
 * the framework's default.
 */
package cn.uc.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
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
import android.view.WindowManager;

/**
 * 
 * 代理 activity
 */
public class ProxyActivity extends Activity {

	private PluginActivityBridge bridge;

	public ProxyActivity() {
		// Created in the constructor, so it is never null; until loadPlugin runs in onCreate it
		// holds only a reference to this Activity.
		bridge = new PluginActivityBridge(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onSaveInstanceState below stores nothing, so a recreated instance finishes instead of
		// rebuilding the plugin.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		// The launching Intent must carry the extras packageName and className; a null className
		// makes the bridge pick the plugin's first declared activity.
		final String packageName = getIntent().getExtras().getString("packageName");
		final String className = getIntent().getExtras().getString("className");
		
		if (bridge != null && bridge.loadPlugin(packageName, className)) {
			// The plugin's onCreate always gets a null Bundle.
			bridge.onCreate(null);
		} else {
			this.finish();
		}
	}

	@Override
	public AssetManager getAssets() {
		// Until loadPlugin has succeeded the bridge getters return null, so the host Activity's
		// own assets, resources, theme and class loader are used.
		return bridge.getAssets() == null ? super.getAssets() : bridge.getAssets();
	}

	@Override
	public Resources getResources() {
		return bridge.getResources() == null ? super.getResources() : bridge.getResources();
	}

	@Override
	public Resources.Theme getTheme() {
		return bridge.getTheme() == null ? super.getTheme() : bridge.getTheme();
	}

	@Override
	public ClassLoader getClassLoader() {
		return bridge.getClassLoader() == null ? super.getClassLoader() : bridge.getClassLoader();
	}

	/**
	 * 按下物理按键
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// A true from the plugin consumes the key; otherwise the framework's default handling
		// runs.
		if (bridge.onKeyDown(keyCode, event)) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		if (bridge.onKeyUp(keyCode, event)) {
			return true;
		}
		
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 当设备的配置发生改变时调用该方法
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// Plugin first, then super; the lifecycle callbacks below keep the same order.
		bridge.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 分发按键事件
	 */
	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		if (bridge.dispatchKeyEvent(event)) {
			return true;
		}
		
		return super.dispatchKeyEvent(event);
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		// Both inflaters are always the bridge's, built on the plugin context.
		return bridge.getLayoutInflater();
	}

	@Override
	public MenuInflater getMenuInflater() {
		return bridge.getMenuInflater();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		bridge.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		bridge.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		bridge.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		bridge.onResume();
		super.onResume();
	}

	@Override
	protected void onStart() {
		bridge.onStart();
		super.onStart();
	}

	@Override
	protected void onRestart() {
		bridge.onRestart();
		super.onRestart();
	}

	@Override
	protected void onStop() {
		bridge.onStop();
		super.onStop();
	}

	/**
	 * 不保存状态
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
	}

	/**
	 * 恢复Activity之前的状态
	 */
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		bridge.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The plugin's return value is ignored; the result always comes from super.onTouchEvent.
		bridge.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	/**
	 * onWindowAttributesChanged
	 * @param params WindowManager.LayoutParams
	 */
	@Override
	public void onWindowAttributesChanged(final WindowManager.LayoutParams params) {
		bridge.onWindowAttributesChanged(params);
		super.onWindowAttributesChanged(params);
	}

	/**
	 * onWindowFocusChanged
	 * @param hasFocus
	 */
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		bridge.onWindowFocusChanged(hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed() {
		// The plugin sees the back press first, but super.onBackPressed still runs afterwards
		// whatever the plugin did.
		bridge.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// A true from the plugin is returned directly and super is not called.
		return bridge.onCreateOptionsMenu(menu) ? true : super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return bridge.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results reach the plugin before the framework's own handling.
		bridge.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
