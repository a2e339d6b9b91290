/*
 * Data holder for an ad configuration response whose toString prints each field.
 */
package com.ai.moving.mobile.entity

class AdConfigModel {
    var code = 0
    var msg = ""
    var closeAd = 0
    var vacation = 0
    var obj: Map<String, String>? = null

    override fun toString(): String {
        return "AdConfigModel(code=$code, msg='$msg', closeAd=$closeAd, vacation=$vacation, obj=$obj)"
    }
}
