// Stand-in for Anko's support-v4 coroutine listeners (org.jetbrains.ankox.support.v4.coroutines): only the members this app calls.
package org.jetbrains.ankox.support.v4.coroutines

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Starts handler in a coroutine on context (the main dispatcher by default) on each pull to refresh. */
fun SwipeRefreshLayout.onRefresh(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.() -> Unit
) {
    setOnRefreshListener { GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler() } }
}
