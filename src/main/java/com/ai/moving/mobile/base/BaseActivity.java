/*
 * Base for screens. onCreate sets the layout from getContentViewId, binds views with ButterKnife
 * and fills mActivity and mContext. It registers with EventBus when the subclass declares a
 * @Subscribe method, then calls init, so subclasses can use bound views there. The class also
 * manages one progress dialog, shows toasts from any thread, routes back presses through
 * doOnBackPressed and turns a return from the permission settings screen into
 * turnSystemPermissionBack.
 */
package com.ai.moving.mobile.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends FragmentActivity {

    public Activity mActivity;
    public Context mContext;
    private ProgressDialog loadingDialog;
    private boolean isSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        // getDeclaredMethods sees only methods declared by the concrete subclass, so a @Subscribe
        // method inherited from an intermediate class does not trigger registration.
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                isSubscriber = true;
                EventBus.getDefault().register(this);
                // Registers once, however many subscriber methods are found.
                break;
            }
        }
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    public void showLoading(String message) {
        showLoading(message, true);
    }

    /**
     * The C variant makes the dialog impossible to cancel with the back key.
     */
    public void showLoadingC(String message) {
        showLoading(message, false);
    }

    private void showLoading(String message, boolean cancelable) {
        // Any dialog already showing is dismissed first, so at most one loading dialog exists at a
        // time.
        hideLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was no longer showing, so the next showLoading starts
        // fresh.
        loadingDialog = null;
    }

    public void showToast(String message) {
        // runOnUiThread lets worker threads call this directly.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * The view is ignored; the message appears only as a toast.
     */
    public void showErrorTip(View view, String message) {
        showToast(message);
    }

    @Override
    public void onBackPressed() {
        // Subclasses override doOnBackPressed instead of onBackPressed; calling the super version
        // there keeps the default back behaviour.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * 从系统权限设置页返回
     */
    protected void turnSystemPermissionBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permission library's request code triggers the hook; subclasses handle their
        // own codes by overriding this method and calling super.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so it is not left attached to
        // a destroyed window; unregistering mirrors the registration in onCreate.
        hideLoading();
        if (isSubscriber) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
