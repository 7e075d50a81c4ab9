// Stand-in for Anko (org.jetbrains.anko.sdk27.coroutines): only the members this app calls.
package org.jetbrains.anko.sdk27.coroutines

// Each handler is a suspend lambda started in a coroutine on the given context (the main
// dispatcher by default) when the listener fires.

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    setOnClickListener { v -> GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(v) } }
}

fun View.onFocusChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View, hasFocus: Boolean) -> Unit
) {
    setOnFocusChangeListener { v, hasFocus -> GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(v, hasFocus) } }
}

fun CompoundButton.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit
) {
    setOnCheckedChangeListener { buttonView, isChecked ->
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(buttonView, isChecked) }
    }
}

fun RadioGroup.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(group: RadioGroup?, checkedId: Int) -> Unit
) {
    setOnCheckedChangeListener { group, checkedId ->
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(group, checkedId) }
    }
}

fun TextView.textChangedListener(context: CoroutineContext = Dispatchers.Main, init: __TextWatcher.() -> Unit) {
    addTextChangedListener(__TextWatcher(context).apply(init))
}

/** A TextWatcher whose three callbacks are set one by one. */
class __TextWatcher(private val context: CoroutineContext) : TextWatcher {
    private var beforeTextChanged: (suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit)? = null
    private var onTextChanged: (suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit)? = null
    private var afterTextChanged: (suspend CoroutineScope.(Editable?) -> Unit)? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val handler = beforeTextChanged ?: return
        GlobalScope.launch(context) { handler(s, start, count, after) }
    }

    fun beforeTextChanged(listener: suspend CoroutineScope.(s: CharSequence?, start: Int, count: Int, after: Int) -> Unit) {
        beforeTextChanged = listener
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val handler = onTextChanged ?: return
        GlobalScope.launch(context) { handler(s, start, before, count) }
    }

    fun onTextChanged(listener: suspend CoroutineScope.(s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        onTextChanged = listener
    }

    override fun afterTextChanged(s: Editable?) {
        val handler = afterTextChanged ?: return
        GlobalScope.launch(context) { handler(s) }
    }

    fun afterTextChanged(listener: suspend CoroutineScope.(s: Editable?) -> Unit) {
        afterTextChanged = listener
    }
}

fun AdapterView<*>.onItemSelectedListener(
    context: CoroutineContext = Dispatchers.Main,
    init: __AdapterView_OnItemSelectedListener.() -> Unit
) {
    onItemSelectedListener = __AdapterView_OnItemSelectedListener(context).apply(init)
}

/** Starts handler when an item is selected; nothing happens when the selection is cleared. */
fun AdapterView<*>.onItemSelected(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Unit
) {
    onItemSelectedListener(context) { onItemSelected(handler) }
}

/** An OnItemSelectedListener whose two callbacks are set one by one. */
class __AdapterView_OnItemSelectedListener(private val context: CoroutineContext) : AdapterView.OnItemSelectedListener {
    private var onItemSelected: (suspend CoroutineScope.(AdapterView<*>?, View?, Int, Long) -> Unit)? = null
    private var onNothingSelected: (suspend CoroutineScope.(AdapterView<*>?) -> Unit)? = null

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val handler = onItemSelected ?: return
        GlobalScope.launch(context) { handler(parent, view, position, id) }
    }

    fun onItemSelected(listener: suspend CoroutineScope.(parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Unit) {
        onItemSelected = listener
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        val handler = onNothingSelected ?: return
        GlobalScope.launch(context) { handler(parent) }
    }

    fun onNothingSelected(listener: suspend CoroutineScope.(parent: AdapterView<*>?) -> Unit) {
        onNothingSelected = listener
    }
}
