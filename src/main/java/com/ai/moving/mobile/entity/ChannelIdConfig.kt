/*
 * Maps the app's channel string resource to a fixed integer channel id.
 */
package com.ai.moving.mobile.entity

import com.ai.moving.mobile.App
import com.ai.moving.mobile.R
import kotlin.jvm.JvmStatic

object ChannelIdConfig {

    private val values:HashMap<String, Int>  = hashMapOf(
        "huawei" to 8,
        "vivo" to 9,
        "xiaomi" to 11,
        "oppo" to 12,
        "tecent" to 13,
        "wandoujia" to 14,
        "three" to 15,
        "baidu" to 16,
        "meizu" to 17
    )

    @JvmStatic
    fun getValue():Int?{
        // Lookup is exact and case-sensitive; any unlisted channel name yields null.
        return values[App.getContext().getString(R.string.channel)]
    }
}
