/*
 * Starts PickerMediaActivity with the flag, max and request code from a PickerMediaParameter as
 * extras, and turns the reply into a PickerMediaResutl.
 */
package com.melrivel.pickmedialib

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PickerMediaContract : ActivityResultContract<PickerMediaParameter, PickerMediaResutl>() {

    override fun createIntent(context: Context, input: PickerMediaParameter): Intent =
        Intent(context, PickerMediaActivity::class.java)
            .putExtra(PickerMediaActivity.FLAG, input.flag)
            .putExtra(PickerMediaActivity.MAX, input.max)
            .putExtra(PickerMediaActivity.REQUEST_CODE, input.requestCode)

    /**
     * A reply counts as picked only with RESULT_OK and at least one item; a null intent gives
     * false, code 0 and an empty list. The request code comes from the reply, not from the launch
     * input.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PickerMediaResutl {
        val data = intent?.getParcelableArrayListExtra<MediaModel>(PickerMediaActivity.DATA) ?: arrayListOf()
        return PickerMediaResutl(
            resultCode == Activity.RESULT_OK && data.isNotEmpty(),
            intent?.getIntExtra(PickerMediaActivity.REQUEST_CODE, 0) ?: 0,
            data
        )
    }
}
