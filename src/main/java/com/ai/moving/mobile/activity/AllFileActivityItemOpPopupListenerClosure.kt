/*
 * Click handler for the per-item popup. The share icon passes the item's path to
 * FileUtils.shareFile. The delete icon opens the activity's confirm dialog, and on confirmation
 * the file or folder is removed on a worker thread. The result then goes back to the UI thread,
 * which updates the adapter or shows a failure toast.
 */
package com.ai.moving.mobile.activity

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import com.ai.moving.mobile.R
import com.ai.moving.mobile.entity.HomeFileModel
import com.ai.moving.mobile.util.FileUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class AllFileActivityItemOpPopupListenerClosure(
    private val activity: AllFileActivity,
    private val popupView: View,
    private val model: HomeFileModel,
    private val popupWindow: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is matched against the popup's own icons; any other view falls through
        // to the dismiss below.
        when (v) {
            popupView.findViewById<ImageView>(R.id.iv_file_share) ->
                FileUtils.shareFile(activity.mActivity, model.file.absolutePath)
            popupView.findViewById<ImageView>(R.id.iv_file_delete) -> activity.deleteFileOrDirDialog(object :
                QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog, index: Int) {
                    dialog.dismiss()
                    val file = model.file
                    Thread {
                        // Plain files and folders go through different FileUtils calls; the item
                        // is removed from the list only when the chosen call returns true.
                        val deleted = if (file.isFile) {
                            FileUtils.delFile(model.file.absolutePath)
                        } else {
                            FileUtils.deleteDirectory(model.file.absolutePath)
                        }
                        activity.runOnUiThread {
                            if (deleted) {
                                Toast.makeText(activity.mActivity, "删除成功！", Toast.LENGTH_LONG).show()
                                activity.adapter.remove(model)
                                activity.isEmpty()
                            } else {
                                Toast.makeText(activity.mActivity, "删除失败！", Toast.LENGTH_LONG).show()
                            }
                        }
                    }.start()
                }

            })
        }
        // The popup closes on every click, even while the delete dialog is still waiting for
        // confirmation.
        popupWindow.dismiss()
    }
}
