/*
 * Holds a code, -1 until set, and a list of IDDetail results.
 */
package com.ai.moving.mobile.entity

class IDResult {
    var code = -1
    var resultData: List<IDDetail>? = ArrayList()
}
