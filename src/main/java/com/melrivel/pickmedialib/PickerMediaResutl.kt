/*
 * Picker outcome: whether items came back, the reply's request code, and the items.
 */
package com.melrivel.pickmedialib

class PickerMediaResutl(val isPicker: Boolean, val requestCode: Int, val resultData: ArrayList<MediaModel>)
