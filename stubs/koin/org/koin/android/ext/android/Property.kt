// Stand-in for Koin's Android property() delegate, which Koin 2.0.1 (the version served here) no longer has: only the form this app calls.
package org.koin.android.ext.android

import android.content.ComponentCallbacks

/** The Koin property [key], read on first use, or [defaultValue] when it is not set. */
fun <T> ComponentCallbacks.property(key: String, defaultValue: T): Lazy<T> =
    lazy { getKoin().getProperty(key, defaultValue) }
