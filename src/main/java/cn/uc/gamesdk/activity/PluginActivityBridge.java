/*
 * Runs an Activity class from another package inside a host Activity. loadPlugin must come first:
 * it builds a package context for the plugin, takes its class loader, resources and assets, reads
 * the plugin APK's declared activities to pick the target and its theme, and layers that theme
 * over the host's. onCreate then instantiates the target through the plugin class loader as an
 * IProxyActivity and attaches it to the host, and later host callbacks are forwarded to it. The
 * getters let the host serve plugin resources.
 */
package cn.uc.gamesdk.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import cn.uc.gamesdk.bridge.IProxyActivity;
import cn.uc.gamesdk.bridge.IProxyBridge;
import cn.uc.gamesdk.log.LogUtils;
import cn.uc.gamesdk.log.SdkLogManager;

import java.lang.reflect.Constructor;

public class PluginActivityBridge implements IProxyBridge {
    private static final String TAG = PluginActivityBridge.class.getSimpleName();

    /**
     * The Activity the system manages; the plugin instance is attached to it, and it is finished
     * when plugin creation fails.
     */
    private final Activity hostActivity;
    private Context pluginContext;

    private ClassLoader classLoader;
    private Resources resources;
    private AssetManager assets;
    private Resources.Theme theme;

    private String activityClassName;
    private ActivityInfo activityInfo;

    private PackageInfo packageInfo;
    private IProxyActivity proxyActivity;
    private MenuInflater menuInflater;

    public PluginActivityBridge(final Activity proxyActivity) {
        this.hostActivity = proxyActivity;
    }

    /**
     * Returns false only when no package context could be made (null or empty name, unknown
     * package, or SecurityException); a null className later resolves to the first declared
     * activity.
     */
    public boolean loadPlugin(final String packageName, final String className) {
        pluginContext = createPluginContext(packageName);
        if (pluginContext == null) {
            return false;
        }

        this.activityClassName = className;
        this.assets = pluginContext.getAssets();
        this.resources = pluginContext.getResources();
        classLoader = pluginContext.getClassLoader();

        // Order matters: resolveActivityInfo needs pluginContext, and applyTheme needs both
        // activityInfo and resources set.
        resolveActivityInfo();
        applyTheme();

        return true;
    }

    @TargetApi(14)
    private void resolveActivityInfo() {
        // Parses the plugin's APK file at its sourceDir, requesting only the declared activities.
        packageInfo = parsePackageInfo(pluginContext);
        if (packageInfo.activities != null && packageInfo.activities.length > 0) {
            if (activityClassName == null) {
                activityClassName = packageInfo.activities[0].name;
            }

            // Theme fallback for the matched activity: its own theme, else the application theme,
            // else Theme_DeviceDefault on API 14 and up, else Theme. Example: activity theme 0 and
            // app theme 0 on API 21 gives Theme_DeviceDefault.
            final int defaultTheme = packageInfo.applicationInfo.theme;
            // The loop does not stop at a match, so if several entries share the name the last one
            // wins; no match leaves activityInfo null and applyTheme does nothing.
            for (ActivityInfo activityInfo : packageInfo.activities) {
                if (activityInfo.name.equals(activityClassName)) {
                    this.activityInfo = activityInfo;
                    if (this.activityInfo.theme == 0) {
                        if (defaultTheme != 0) {
                            this.activityInfo.theme = defaultTheme;
                        } else if (Build.VERSION.SDK_INT >= 14) {
                            this.activityInfo.theme = android.R.style.Theme_DeviceDefault;
                        } else {
                            this.activityInfo.theme = android.R.style.Theme;
                        }
                    }
                }
            }
        }
    }

    private void applyTheme() {
        if (activityInfo == null) {
            return;
        }

        try {
            // Only positive theme ids are set on the host Activity.
            if (activityInfo.theme > 0) {
                hostActivity.setTheme(activityInfo.theme);
            }

            Resources.Theme superTheme = hostActivity.getTheme();
            // The new theme comes from the plugin resources, starts as a copy of the host theme,
            // then applies the activity style with force=true so its attributes override the
            // copied ones.
            theme = resources.newTheme();
            theme.setTo(superTheme);
            theme.applyStyle(activityInfo.theme, true);
        } catch (Exception e) {
            // Failures are only logged; theme may then stay null, and ProxyActivity.getTheme falls
            // back to the host's theme.
            Log.w(TAG, "createTheme-error when create theme");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        //反射得到类
        try {
            // The class must be loadable by the plugin class loader, have a public no-arg
            // constructor and implement IProxyActivity, or the cast fails.
            Class<?> targetClass = this.getClassLoader().loadClass(activityClassName);
            Constructor<?> constructor = targetClass.getConstructor();
            this.proxyActivity = (IProxyActivity) constructor.newInstance();
            // attach runs before onCreate so the plugin object already has the host when its own
            // onCreate runs.
            proxyActivity.attach(hostActivity);
            proxyActivity.onCreate(savedInstanceState);
        } catch (Exception e) {
            // Failures are logged through the SDK recorder if one exists, otherwise through
            // android.util.Log, and the host Activity is finished.
            String msg = String.format("创建Activity: %s 失败", activityClassName);
            if (SdkLogManager.getRecorder() != null) {
                SdkLogManager.getRecorder().e(TAG, "onCreate", msg, e, 2);
            } else {
                Log.e(TAG, LogUtils.appendException(msg, e));
            }

            hostActivity.finish();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // This and the other key and configuration forwards have no null check, so they rely on
        // onCreate having created proxyActivity.
        return proxyActivity.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return proxyActivity.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The plugin Resources are updated with the new configuration before the plugin sees the
        // change, so its lookups use the new values.
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(newConfig, dm);
        proxyActivity.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        return proxyActivity.dispatchKeyEvent(event);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // Lifecycle forwards from here on are skipped when proxyActivity is null, for example
        // after a failed onCreate.
        if (proxyActivity != null) {
            proxyActivity.onNewIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        if (proxyActivity != null) {
            proxyActivity.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (proxyActivity != null) {
            proxyActivity.onPause();
        }
    }

    @Override
    public void onResume() {
        if (proxyActivity != null) {
            proxyActivity.onResume();
        }
    }

    public LayoutInflater getLayoutInflater() {
        // Inflating through the plugin context resolves layout ids against the plugin's resources.
        return LayoutInflater.from(pluginContext);
    }

    public MenuInflater getMenuInflater() {
        // Created once on first use and reused afterwards.
        if (menuInflater == null) {
            menuInflater = new MenuInflater(pluginContext);
        }
        return menuInflater;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public Resources getResources() {
        return resources;
    }

    public AssetManager getAssets() {
        return assets;
    }

    public Resources.Theme getTheme() {
        return theme;
    }

    //获取插件上下文
    public Context getContext() {
        return pluginContext;
    }

    private Context createPluginContext(String packageName) {
        Context pluginContext = null;
        if (packageName != null && packageName.length() > 0) {
            Application application = hostActivity.getApplication();
            try {
                // CONTEXT_INCLUDE_CODE makes the context's class loader able to load the plugin's
                // code; CONTEXT_RESTRICTED is passed along with it.
                pluginContext = application.createPackageContext(packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_RESTRICTED);
            } catch (PackageManager.NameNotFoundException | SecurityException e) {
                // NameNotFoundException and SecurityException are logged and leave the result
                // null.
                String msg = String.format("创建pkg: %s 上下文失败", packageName);
                if (SdkLogManager.getRecorder() != null) {
                    SdkLogManager.getRecorder().e(TAG, "getPluginContext", msg, e, 2);
                } else {
                    Log.e(TAG, LogUtils.appendException(msg, e));
                }
            }
        }

        return pluginContext;
    }

    private PackageInfo parsePackageInfo(Context pluginContext) {
        PackageManager packageManager = pluginContext.getPackageManager();
        return packageManager.getPackageArchiveInfo(pluginContext.getApplicationInfo().sourceDir,
                PackageManager.GET_ACTIVITIES);
    }

    @Override
    public void onStart() {
        if (proxyActivity != null) {
            proxyActivity.onStart();
        }
    }

    @Override
    public void onRestart() {
        if (proxyActivity != null) {
            proxyActivity.onRestart();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (proxyActivity != null) {
            proxyActivity.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        if (proxyActivity != null) {
            proxyActivity.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (proxyActivity != null) {
            proxyActivity.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (proxyActivity != null) {
            proxyActivity.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // false when no plugin instance exists.
        boolean result = false;
        if (proxyActivity != null) {
            result = proxyActivity.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (proxyActivity != null) {
            proxyActivity.onWindowAttributesChanged(params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (proxyActivity != null) {
            proxyActivity.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onBackPressed() {
        if (proxyActivity != null) {
            proxyActivity.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        if (proxyActivity != null) {
            result = proxyActivity.onCreateOptionsMenu(menu);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (proxyActivity != null) {
            result = proxyActivity.onOptionsItemSelected(item);
        }

        return result;
    }
    
}
