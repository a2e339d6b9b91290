/*
 * Dismisses the clicked dialog and does nothing else; the index is ignored and a null dialog
 * throws.
 */
package com.ai.moving.mobile.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object AllFileActivityDeleteFileOrDirDialogClosure : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog!!.dismiss()
    }

}
