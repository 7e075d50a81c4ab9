package id.co.melmeria.util

import android.content.Context
import androidx.annotation.StringRes

/**
 * A message for the UI, either a string resource with format arguments or a ready text, resolved
 * once a Context is at hand.
 */
class ErrorWrapper private constructor(
    @StringRes val id: Int?,
    val msg: String?,
    private val args: Array<out Any?>
) {
    constructor(@StringRes id: Int, vararg args: Any?) : this(id = id, msg = null, args = args)

    constructor(msg: String? = null) : this(id = null, msg = msg, args = emptyArray())

    fun withContext(context: Context): String? =
        id?.let { if (args.isEmpty()) context.getString(it) else context.getString(it, *args) } ?: msg
}
