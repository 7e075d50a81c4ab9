package id.co.melmeria.util

import com.orhanobut.hawk.Hawk
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Persistent key/value store. */
interface Storage {
    fun <T> put(key: String, value: T): Boolean
    fun <T> get(key: String): T?
    fun <T> get(key: String, default: T): T
    fun contains(key: String): Boolean
    fun delete(key: String): Boolean
}

/** Storage on Hawk, which must be initialised (Hawk.init) before first use. */
object HawkStorage : Storage {
    override fun <T> put(key: String, value: T): Boolean = Hawk.put(key, value)
    override fun <T> get(key: String): T? = Hawk.get<T>(key)
    override fun <T> get(key: String, default: T): T = Hawk.get(key, default)
    override fun contains(key: String): Boolean = Hawk.contains(key)
    override fun delete(key: String): Boolean = Hawk.delete(key)
}

/** A nullable property kept in [storage] under [key]; [default] when nothing is stored. */
fun <T> storage(key: String, default: T? = null, storage: Storage = HawkStorage): ReadWriteProperty<Any?, T?> =
    object : ReadWriteProperty<Any?, T?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
            if (storage.contains(key)) storage.get(key) ?: default else default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            storage.put(key, value)
        }
    }

/** A non-null property kept in [storage] under [key]; [default] when nothing is stored. */
fun <T> storageNotNull(key: String, default: T, storage: Storage = HawkStorage): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            if (storage.contains(key)) storage.get(key) ?: default else default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            storage.put(key, value)
        }
    }

/** Like [storage], but setting null removes the key. */
fun <T> storageRemove(key: String, default: T? = null, storage: Storage = HawkStorage): ReadWriteProperty<Any?, T?> =
    object : ReadWriteProperty<Any?, T?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
            if (storage.contains(key)) storage.get(key) ?: default else default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            if (value == null) storage.delete(key) else storage.put(key, value)
        }
    }
