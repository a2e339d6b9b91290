/*
 * Requests runtime permissions through XXPermissions and calls the listener only when every
 * requested one is granted; a denial shows the reason through ToastUtil instead.
 */
package com.melrivel.pickmedialib.permissions

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object MyPermissionsUtils {

    interface HavePermissionListener {
        fun havePermission()
    }

    /**
     * 申请权限，全部授予后回调；被拒绝时提示用途
     */
    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        reason: String,
        listener: HavePermissionListener,
        vararg permissions: String
    ) {
        XXPermissions.with(activity).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant calls nothing here; its denied part reaches onDenied, which
                // shows the reason.
                if (all) {
                    listener.havePermission()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                ToastUtil.instance.showShort(activity, reason)
            }
        })
    }
}
