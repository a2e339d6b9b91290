// Stand-in for Anko's Intents.kt: startActivity<T>(pairs) starts T with the pairs as intent extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(this, T::class.java).fillExtras(params))

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun Intent.fillExtras(params: Array<out Pair<String, Any?>>): Intent {
    // Unlike Anko, this stub throws on null and any type but Int, String, ArrayList.
    for ((k, v) in params) when (v) {
        is Int -> putExtra(k, v)
        is String -> putExtra(k, v)
        is ArrayList<*> -> putParcelableArrayListExtra(k, v as ArrayList<Parcelable>)
        else -> throw IllegalArgumentException("Intent extra $k has unsupported type ${v?.javaClass?.name}")
    }
    return this
}
