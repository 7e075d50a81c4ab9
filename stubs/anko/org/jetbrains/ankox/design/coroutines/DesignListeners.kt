// Stand-in for Anko's design coroutine listeners (org.jetbrains.ankox.design.coroutines): only the members this app calls.
package org.jetbrains.ankox.design.coroutines

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun TabLayout.onTabSelectedListener(
    context: CoroutineContext = Dispatchers.Main,
    init: __TabLayout_OnTabSelectedListener.() -> Unit
) {
    addOnTabSelectedListener(__TabLayout_OnTabSelectedListener(context).apply(init))
}

/** A tab listener whose callbacks are set one by one; each runs in a coroutine on context. */
class __TabLayout_OnTabSelectedListener(private val context: CoroutineContext) : TabLayout.OnTabSelectedListener {
    private var onTabSelected: (suspend CoroutineScope.(TabLayout.Tab?) -> Unit)? = null
    private var onTabUnselected: (suspend CoroutineScope.(TabLayout.Tab?) -> Unit)? = null
    private var onTabReselected: (suspend CoroutineScope.(TabLayout.Tab?) -> Unit)? = null

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val handler = onTabSelected ?: return
        GlobalScope.launch(context) { handler(tab) }
    }

    fun onTabSelected(listener: suspend CoroutineScope.(tab: TabLayout.Tab?) -> Unit) {
        onTabSelected = listener
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val handler = onTabUnselected ?: return
        GlobalScope.launch(context) { handler(tab) }
    }

    fun onTabUnselected(listener: suspend CoroutineScope.(tab: TabLayout.Tab?) -> Unit) {
        onTabUnselected = listener
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        val handler = onTabReselected ?: return
        GlobalScope.launch(context) { handler(tab) }
    }

    fun onTabReselected(listener: suspend CoroutineScope.(tab: TabLayout.Tab?) -> Unit) {
        onTabReselected = listener
    }
}
