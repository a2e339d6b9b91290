/*
 * Wraps a code, message and nested PolicyInfoObjModel; toString prints all three.
 */
package com.ai.moving.mobile.entity

class PolicyInfoModel {
    var code = 0
    var msg = ""
    var obj =  PolicyInfoObjModel()

    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }

}
