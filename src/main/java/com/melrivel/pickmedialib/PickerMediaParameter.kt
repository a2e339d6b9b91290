/*
 * Fluent picker options in which each setter returns this; defaults are picture (flag 0), up to 9
 * items and request code 0.
 */
package com.melrivel.pickmedialib

class PickerMediaParameter {
    var flag = 0
    var max = 9
    var requestCode = 0

    fun picture() = apply { flag = 0 }

    fun audio() = apply { flag = 1 }

    fun video() = apply { flag = 2 }

    fun max(max: Int) = apply { this.max = max }

    fun requestCode(requestCode: Int) = apply { this.requestCode = requestCode }
}
