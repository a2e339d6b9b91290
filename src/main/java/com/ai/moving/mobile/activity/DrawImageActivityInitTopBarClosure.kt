/*
 * Click handler that shows the owner's video ad once storage access is available: if neither
 * all-files access nor write permission is held, it requests write permission and shows the ad
 * only from the granted callback.
 */
package com.ai.moving.mobile.activity

import android.view.View
import com.ai.moving.mobile.R
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.melrivel.pickmedialib.permissions.MyPermissionsUtils

internal class DrawImageActivityInitTopBarClosure(private val owner:DrawImageActivity):View.OnClickListener {
    override fun onClick(view: View?) {
        // Either permission is enough; the request runs only when both are missing.
        if (!XXPermissions.isGranted(
                owner.mContext,
                Permission.MANAGE_EXTERNAL_STORAGE
            )
            && !XXPermissions.isGranted(
                owner.mContext,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            MyPermissionsUtils.requestPermissions(
                owner.mActivity,
                owner.getString(R.string.permission_storage),
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        owner.showVideoAd()
                    }
                },
                Permission.WRITE_EXTERNAL_STORAGE
            )
            // Returns so the ad is not shown before the user answers the request.
            return
        }
        owner.showVideoAd()
    }
}
