/*
 * Lets a LiveData be observed with a plain Kotlin lambda that receives nullable values.
 */
package id.co.melmeria.util.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T?) -> Unit) {
    this.observe(owner, Observer(observer))
}
