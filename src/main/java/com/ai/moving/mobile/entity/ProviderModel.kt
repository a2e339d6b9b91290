/*
 * Data holder for a response with a code, a message and a string map.
 */
package com.ai.moving.mobile.entity

class ProviderModel {
    var code = 0
    var msg = ""
    var data: Map<String, String>? = null
}
