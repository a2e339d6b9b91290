/*
 * Confirms an unzip from the file list: the dialog closes, a loading indicator shows, and
 * DecompressionUtils.unZip extracts model.file into the folder that holds it, on a new thread.
 */
package com.ai.moving.mobile.activity

import android.widget.Toast
import com.ai.moving.mobile.entity.HomeFileModel
import com.ai.moving.mobile.util.DecompressionUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class AllFileActivityUpZipConfirmClosure(
    private val activity: AllFileActivity,
    private val model: HomeFileModel
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog!!.dismiss()
        activity.showLoading("正在解压")
        Thread {
            val result = DecompressionUtils.unZip(model.file, model.file.parent!!)
            // Back on the UI thread, the list is reloaded from activity.files() and the empty
            // state is checked again. The boolean result picks the success or failure toast.
            activity.runOnUiThread {
                activity.hideLoading()
                activity.adapter.setList(activity.files())
                activity.isEmpty()
                Toast.makeText(activity.mActivity, if (result) "解压成功！" else "解压失败！", Toast.LENGTH_LONG).show()
            }
        }.start()
    }
}
