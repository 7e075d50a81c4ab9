// Stand-in for Anko's RecyclerView DSL (org.jetbrains.ankox.recyclerview.v7): only the members this app calls.
package org.jetbrains.ankox.recyclerview.v7

import android.content.Context
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

open class _RecyclerView(ctx: Context) : RecyclerView(ctx)

inline fun ViewManager.recyclerView(init: _RecyclerView.() -> Unit = {}): _RecyclerView =
    ankoView(::_RecyclerView, 0, init)
