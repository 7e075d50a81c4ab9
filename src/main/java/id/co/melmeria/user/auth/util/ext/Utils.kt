/*
 * Small shared helpers: reading the app's display label, observing LiveData with a Kotlin lambda,
 * and hashing a string to lowercase hex SHA-256.
 */
package id.co.melmeria.user.auth.util.ext

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.security.MessageDigest

fun Context.getAppName(): String {
      return applicationInfo.loadLabel(packageManager).toString()
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
      this.observe(owner, Observer<T> {
            observer(it)
      })
}

/**
 * A null receiver becomes the text "null" through toString(), so the result is the hash of that
 * word.
 */
fun String?.toHashSHA256(): String {
      val bytes = this.toString().toByteArray()
      val md = MessageDigest.getInstance("SHA-256")
      val digest = md.digest(bytes)
      // Each digest byte becomes two hex digits, so the 32-byte SHA-256 digest gives a
      // 64-character string.
      return digest.fold("", { str, it -> str + "%02x".format(it) })
}
