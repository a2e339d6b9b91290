/*
 * Holds one text string, nullable and empty until set.
 */
package com.ai.moving.mobile.entity

class TextItem {
    var text:String? = ""
}
