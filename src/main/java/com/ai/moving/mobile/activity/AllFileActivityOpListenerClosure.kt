/*
 * Click handler for the batch actions on the files checked in the adapter. With nothing checked it
 * only shows a toast. Compress copies the checked models into adCheckModels and shows the video
 * ad; the zip closure then reads that list. Delete asks for confirmation and then deletes the
 * items one by one on a worker thread. Each item is removed from the adapter on the UI thread
 * right after it is deleted.
 */
package com.ai.moving.mobile.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ai.moving.mobile.R
import com.ai.moving.mobile.util.FileUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class AllFileActivityOpListenerClosure(private val activity: AllFileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The adapter's own checked list is used directly, and the worker thread below iterates
        // over it.
        val checkModels = activity.adapter.checkModels
        when {
            // The empty check comes before the view matching, so neither button goes any further
            // when nothing is checked.
            checkModels.size == 0 -> {
                Toast.makeText(activity.mActivity, "您还未选择文件或文件夹！", Toast.LENGTH_LONG).show()
                return
            }
            v == activity.findViewById<ImageView>(R.id.iv_home_file_compress) -> {
                // adCheckModels is cleared before copying, so a later zip covers only the current
                // selection.
                activity.adCheckModels.clear()
                activity.adCheckModels.addAll(checkModels)
                activity.showVideoAd()
            }
            v == activity.findViewById<ImageView>(R.id.iv_home_file_delete) -> {
                activity.deleteFileOrDirDialog(object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        dialog.dismiss()
                        activity.showLoading("正在删除...")

                        Thread {
                            // This holds the most recent result; the loop stops at the first
                            // failure, and items deleted before that point stay removed.
                            var deleted = true
                            for (model in checkModels) {
                                deleted = if (model.file.isFile) {
                                    FileUtils.delFile(model.file.absolutePath)
                                } else {
                                    FileUtils.deleteDirectory(model.file.absolutePath)
                                }
                                if (deleted) {
                                    // Each removal is posted separately, so the list shrinks while
                                    // the deletion is still running.
                                    activity.runOnUiThread {
                                        activity.adapter.remove(model)
                                        activity.isEmpty()
                                    }
                                } else {
                                    break
                                }
                            }
                            activity.runOnUiThread {
                                if (deleted) {
                                    Toast.makeText(activity.mActivity, "删除成功！", Toast.LENGTH_LONG).show()
                                    // The tv_home_check click happens only when every checked item
                                    // was deleted.
                                    activity.findViewById<TextView>(R.id.tv_home_check).callOnClick()
                                } else {
                                    Toast.makeText(activity.mActivity, "删除失败（部分或全部）！", Toast.LENGTH_LONG)
                                        .show()
                                }
                                // The loading indicator is hidden on both outcomes.
                                activity.hideLoading()
                            }
                        }.start()
                    }
                })
            }
        }
    }

}
