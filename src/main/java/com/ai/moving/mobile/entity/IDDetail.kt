/*
 * Mutable name and value pair of nullable strings, both defaulting to empty.
 */
package com.ai.moving.mobile.entity

class IDDetail {
    var name: String? = ""
    var value: String? = ""
}
