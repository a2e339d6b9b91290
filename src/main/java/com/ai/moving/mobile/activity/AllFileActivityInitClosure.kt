/*
 * Click handler that runs the activity's loadFiles once storage access is held. If either
 * permission is already granted, loading starts at once; otherwise loading waits for the
 * permission callback.
 */
package com.ai.moving.mobile.activity

import android.view.View
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.melrivel.pickmedialib.permissions.MyPermissionsUtils

class AllFileActivityInitClosure(private val activity: AllFileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (XXPermissions.isGranted(activity.mContext, Permission.MANAGE_EXTERNAL_STORAGE) ||
            XXPermissions.isGranted(activity.mContext, Permission.WRITE_EXTERNAL_STORAGE)
        ) {
            activity.loadFiles()
        } else {
            // Only MANAGE_EXTERNAL_STORAGE is requested here, although the write permission alone
            // is enough to pass the check above.
            MyPermissionsUtils.requestPermissions(activity.mActivity,
                "读取手机文件",
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        activity.loadFiles()
                    }
                }, Permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }

}
