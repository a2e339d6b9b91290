/*
 * LitePal-persisted record whose single field, img, defaults to empty.
 */
package com.ai.moving.mobile.entity

import org.litepal.crud.LitePalSupport

/**
 * 保存的绘画作品
 */
class MyModel : LitePalSupport() {
    var img: String? = ""
}
