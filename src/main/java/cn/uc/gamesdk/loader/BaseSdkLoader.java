/*
 * Provides one process-wide loader, always the SdkLoader subclass, which is created on the first
 * getInstance call. It also gives subclasses a helper that copies an asset file onto disk for
 * loading.
 */
package cn.uc.gamesdk.loader;

import android.app.Application;
import android.content.res.AssetManager;

import cn.uc.gamesdk.ISdk;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 插件加载器：从游戏的 assets 中取出 SDK 核心插件并加载。
 */
public abstract class BaseSdkLoader {

    /**
     * 插件在 assets 中所在的目录
     */
    protected final String sdkDir = "ucgamesdk";

    /**
     * Holder idiom: INSTANCE is built when this nested class is first used, which the JVM does
     * once and thread-safely.
     */
    private static class SingletonHolder {
        private static final BaseSdkLoader INSTANCE = new SdkLoader();
    }

    public static BaseSdkLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 加载插件，失败时返回 null
     */
    public abstract ISdk loadSdk(Application application);

    /**
     * 把 asset 文件复制为 destDir/fileName，asset 读不到或写不了时返回 false
     */
    protected boolean extractAsset(AssetManager assets, String assetPath, String destDir, String fileName) {
        // Creates destDir and any missing parents; an existing file of the same name is
        // overwritten by the stream below.
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assets.open(assetPath);
            out = new FileOutputStream(new File(dir, fileName));
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8192-byte chunks until read returns -1; a 20000-byte asset goes as 8192,
            // 8192, then 3616.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed on every path, including after a failure partway through the
            // copy.
            close(in);
            close(out);
        }
    }

    /**
     * Accepts null and swallows close errors, so closing in finally never replaces the method's
     * result with an exception.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
