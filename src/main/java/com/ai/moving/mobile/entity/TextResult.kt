/*
 * Holds a nullable code, -1 by default, and TextItem list.
 */
package com.ai.moving.mobile.entity

class TextResult {
    var code: Int? = -1
    var resultData: List<TextItem>? = ArrayList()
}
