/*
 * Builds the ISdk backend from a plugin APK shipped in the app's assets. The APK is extracted into
 * the app's data directory and loaded with a DexClassLoader whose parent is the app's class
 * loader. Its GameSdkDelegate class is instantiated as an InvocationHandler, and a dynamic proxy
 * over ISdk routes every call to that handler. A successful result is cached.
 */
package cn.uc.gamesdk.loader;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import cn.uc.gamesdk.ISdk;
import cn.uc.gamesdk.NoOpSdk;
import cn.uc.gamesdk.log.SdkLogManager;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class SdkLoader extends BaseSdkLoader {
    private final static String TAG = SdkLoader.class.getSimpleName();

    private static final String DELEGATE_CLASS_NAME = "cn.uc.gamesdk.GameSdkDelegate";

    private ISdk sdk = null;

    protected SdkLoader() {
    }

    @Override
    public ISdk loadSdk(Application application) {
        // Only a non-null result is cached, so a failed load is tried again on the next call.
        if (sdk == null) {
            sdk = createDelegate(application);
        }

        return sdk;
    }

    @TargetApi(14)
    private final ISdk createDelegate(Application application) {
        //插件文件名
        final String pluginName = "ucsdk.apk";

        //加载器
        DexClassLoader pluginLoader = null;
        Class<?> delegateClass = null;
        Constructor<?> delegateConstructor = null;

        //sdk入口类
        ISdk sdk = null;

        //获取 asset 文件路径
        final String apkAssetPath = sdkDir + File.separator + pluginName;

        //解压缩 asset 文件到 data/data目录下
        final String apkPath = application.getFilesDir().getParent() + File.separator + sdkDir;

        if (extractAsset(application.getAssets(), apkAssetPath, apkPath, pluginName)) {
            final String apkFilePath = apkPath + File.separator + pluginName;
            /**加载插件*/
            // 创建 优化后数据 存放路径
            String odex = application.getCacheDir() + File.separator + "ucgamesdk" + File.separator + "odex";
            File odexFile = new File(odex);
            if (!odexFile.exists()) {
                // Optimized dex output goes under the cache directory in ucgamesdk/odex, created
                // on demand.
                odexFile.mkdirs();
            }

            // 文件是否存在
            File file = new File(apkFilePath);
            if (file.exists()) {
                // Status 100 is reported when the extracted APK is found, 101 when the proxy is
                // built, and 102 when delegate creation fails.
                SdkLogManager.getRecorder().reportStatus(100);

                final String libPath = application.getFilesDir().getParent() + File.separator + "lib";

                pluginLoader = new DexClassLoader(apkFilePath,    //插件 apk 路径
                        odex, //dex 解压之后的路径
                        libPath, //so文件的路径
                        application.getClassLoader());//父类类加载器

                try {
                    delegateClass = pluginLoader.loadClass(DELEGATE_CLASS_NAME);

                    // The delegate needs a public constructor taking (Object, Context); it is
                    // given a NoOpSdk and the Application.
                    delegateConstructor = delegateClass.getConstructor(Object.class, Context.class);

                    final ISdk innerSdk = new NoOpSdk();
                    final InvocationHandler delegate = (InvocationHandler) delegateConstructor.newInstance(innerSdk,
                            application);

                    // The proxy implements the interfaces NoOpSdk declares, which is ISdk, and is
                    // created with the plugin class loader.
                    sdk = (ISdk) Proxy.newProxyInstance(pluginLoader, innerSdk.getClass().getInterfaces(), delegate);

                    SdkLogManager.getRecorder().reportStatus(101);
                } catch (Exception e) {
                    String msg = "创建委派失败";
                    SdkLogManager.getRecorder().e(TAG, "loadJava", msg, e, 2);
                    SdkLogManager.getRecorder().reportStatus(102);
                }
            }
        }

        // null when extraction fails, the file is missing, or the delegate cannot be built.
        return sdk;
    }
}
