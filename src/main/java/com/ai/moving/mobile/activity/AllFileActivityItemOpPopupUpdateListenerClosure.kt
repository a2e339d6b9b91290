/*
 * Click handler for the rename popup. It edits an item's base name or its suffix through the
 * activity's modifyDialog, and on confirmation renames the file on disk with FileUtils.renameFile.
 * On success it updates the model, re-sorts the adapter's list and scrolls to the item's new
 * place. Both branches split the current name at its last dot first, and both keep that split part
 * fixed while the user replaces the other part. The popup is dismissed on every click, before any
 * dialog is answered.
 */
package com.ai.moving.mobile.activity

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ai.moving.mobile.R
import com.ai.moving.mobile.entity.HomeFileModel
import com.ai.moving.mobile.util.FileUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class AllFileActivityItemOpPopupUpdateListenerClosure(
    private val activity: AllFileActivity,
    private val model: HomeFileModel,
    private val popupView: View,
    private val position: Int,
    private val popupWindow: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Worked example: for "photo.v1.jpg", lastIndexOf is 8, giving prefix "photo.v1" and
        // suffix "jpg". For ".nomedia" the index is 0, which fails the > 0 test, so the whole name
        // becomes the prefix and the suffix stays empty. For "notes" the index is -1, with the
        // same result.
        val lastIndexOf = model.fileName.lastIndexOf(".")
        var suffix = ""
        var prefix: String
        if (lastIndexOf > 0) {
            suffix = model.fileName.substring(lastIndexOf + 1)
            prefix = model.fileName.substring(0, lastIndexOf)
        } else {
            prefix = model.fileName
        }
        when (v) {
            popupView.findViewById<ImageView>(R.id.iv_file_update_name) -> {
                activity.modifyDialog("修改文件名", "请输入文件名", prefix, object : AllFileActivity.ModifyListener {
                    override fun onSure(dialog: QMUIDialog, text: String) {
                        // An unchanged name returns before dialog.dismiss, so the dialog stays
                        // open for another try.
                        if (text == prefix) {
                            Toast.makeText(activity.mActivity, "没任何做修改！", Toast.LENGTH_LONG).show()
                            return
                        }
                        // names without a suffix (e.g. folders) get no trailing dot
                        val newName = if (suffix.isEmpty()) text else "$text.$suffix"
                        // A null result is taken as a failed rename; the new path is built in the
                        // same parent folder as the old one.
                        val result = FileUtils.renameFile(
                            model.file.absolutePath,
                            model.file.parent!! + "/" + newName
                        )
                        if (result != null) {
                            model.fileName = newName
                            model.file = result
                            // The model is changed in place and written back at its old position
                            // before the list is re-sorted.
                            activity.adapter.setData(position, model)

                            // Sorting can move the renamed item, so its old position is no longer
                            // valid after this line.
                            activity.adapter.setList(activity.sort(activity.adapter.data))

                            // The item's place is looked up again after the sort; a negative index
                            // skips the scroll.
                            val index = activity.adapter.getItemPosition(model)
                            if (index >= 0) {
                                activity.findViewById<RecyclerView>(R.id.recycler_home).scrollToPosition(index)
                            }
                            Toast.makeText(activity.mActivity, "修改成功！", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(activity.mActivity, "修改失败！", Toast.LENGTH_LONG).show()
                        }
                        // The dialog closes after either a success or a failure toast, but not
                        // after the unchanged-name early return.
                        dialog.dismiss()
                    }

                })
            }

            popupView.findViewById<ImageView>(R.id.iv_file_update_suffix) -> {
                // Only plain files may change suffix; for folders a toast is shown and no dialog
                // opens.
                if (model.file.isFile) {
                    activity.modifyDialog(
                        "修改文件后缀(后缀修改可能导致文件不可用！)",
                        "请输入文件后缀",
                        suffix,
                        object : AllFileActivity.ModifyListener {
                            override fun onSure(dialog: QMUIDialog, text: String) {
                                // An identical suffix returns early and leaves the dialog open, in
                                // the same way as the name branch.
                                if (text == suffix) {
                                    Toast.makeText(
                                        activity.mActivity,
                                        "没任何做修改！",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    return
                                }
                                // The kept prefix is joined to the new suffix, so "notes" with
                                // input "txt" becomes "notes.txt", and an empty input on
                                // "photo.jpg" gives "photo.".
                                val newName = "$prefix.$text"
                                val result = FileUtils.renameFile(
                                    model.file.absolutePath,
                                    model.file.parent!! + "/" + newName
                                )
                                // On success this follows the same update-and-re-sort steps as the
                                // name branch.
                                if (result != null) {
                                    model.fileName = newName
                                    model.file = result
                                    activity.adapter.setData(position, model)

                                    activity.adapter.setList(activity.sort(activity.adapter.data))

                                    val index = activity.adapter.getItemPosition(model)
                                    if (index >= 0) {
                                        activity.findViewById<RecyclerView>(R.id.recycler_home)
                                            .scrollToPosition(index)
                                    }
                                    Toast.makeText(
                                        activity.mActivity,
                                        "修改成功！",
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    Toast.makeText(activity.mActivity, "修改失败！", Toast.LENGTH_LONG)
                                        .show()
                                }
                                dialog.dismiss()
                            }

                        })
                } else {
                    Toast.makeText(activity.mActivity, "文件夹无后缀可修改！", Toast.LENGTH_LONG).show()
                }
            }
        }
        // This runs for any clicked view, whether or not a dialog was opened.
        popupWindow.dismiss()
    }
}
