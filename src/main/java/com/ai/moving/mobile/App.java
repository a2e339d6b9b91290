/*
 * Application subclass that publishes itself through a static accessor and sets up app-wide
 * services in a fixed order: swipe-back management, the HTTP helper, LitePal, the DAO session,
 * then Umeng pre-initialization. getContext() and handler stay null until onCreate runs. Each path
 * getter joins a public external storage directory with a folder named by the app_name string and
 * asks a folder helper to create it before returning the path.
 */
package com.ai.moving.mobile;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.ai.moving.mobile.ad.AdConfig;
import com.ai.moving.mobile.util.FileUtils;
import com.ai.moving.mobile.util.RxHttpManager;
import com.ai.moving.mobile.util.db.DaoUtils;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {
    private static App context;
    public static Handler handler;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the Handler is built, because the next line reads the main
        // looper through this static field.
        context = this;
        handler = new Handler(context.getMainLooper());
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        LitePal.initialize(this);
        DaoUtils.instance().initSession(this);
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));

    }

    public String getCacheDirFile() {
        return context.getCacheDir().getAbsolutePath();
    }

    public String getImagePath() {
        // Same folder as getImgPath; only the folder helper differs.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +"/"+getText(R.string.app_name);
        FileUtils.createFolder(path);
        return path;
    }

    public String getImgPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +"/"+getText(R.string.app_name);
        // Uses the media library's FileUtils rather than the app's own, and prints its result.
        System.out.println(com.melrivel.pickmedialib.FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() +"/"+getText(R.string.app_name);
        FileUtils.createFolder(path);
        return path;
    }

    public String getDocumentsPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() +"/"+getText(R.string.app_name);
        FileUtils.createFolder(path);
        return path;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so secondary dex files are loaded before onCreate touches
        // classes from them.
        MultiDex.install(this);
    }

    public void showToast(final String message) {

        // The handler is bound to the main looper, so the toast is always shown on the UI thread
        // and showToast can be called from a background thread.
        new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }.sendEmptyMessage(0);
    }

    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()  +"/"+getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }
}
