// Stand-in for XXPermissions: asks the platform, requests through a hidden fragment, opens the settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    public static final int REQUEST_CODE = 1025;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Request f = new Request();
        f.permissions = permissions;
        f.callback = callback;
        activity.getFragmentManager().beginTransaction().add(f, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... names) {
        for (String p : names) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private static Intent settingsIntent(Activity activity, String... names) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        return Arrays.asList(names).contains(Permission.MANAGE_EXTERNAL_STORAGE)
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    public static void startPermissionActivity(Activity activity, String... names) {
        activity.startActivityForResult(settingsIntent(activity, names), REQUEST_CODE);
    }

    public static class Request extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (callback == null) return;
            // If the all-files permission is still off, only its settings page opens and returning
            // ends the request, so the others in the list are not asked; XXPermissions goes on to
            // request them.
            if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && !isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                startActivityForResult(settingsIntent(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE), REQUEST_CODE);
            } else {
                requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            done();
        }

        @Override
        public void onActivityResult(int code, int result, Intent data) {
            done();
        }

        private void done() {
            Activity a = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (String p : permissions) (isGranted(a, p) ? granted : denied).add(p);
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            // Always passes false for never, while XXPermissions passes true when a permission was
            // denied permanently.
            if (!denied.isEmpty()) callback.onDenied(denied, false);
        }
    }
}
