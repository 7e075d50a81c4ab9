/*
 * Lets a Kotlin lambda observe LiveData for a lifecycle owner by wrapping it in an Observer.
 */
package id.co.melmeria.user.kyc

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer<T> { observer(it) })
}
