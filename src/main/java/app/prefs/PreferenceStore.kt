package app.prefs

import android.content.SharedPreferences
import app.core.AppSchedulers
import app.metrix.core.MoshiProvider
import app.core.subscribeWithDefaults
import app.rx.EventRelay
import app.rx.callbacks.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty

/**
 * Wrapper around SharedPreferences that buffers writes and applies them in a single
 * editor transaction after a 500 ms window.
 *
 * Writes are coalesced: multiple property changes within 500 ms are merged into a single
 * disk write.
 *
 * Property delegates ([StringPref], [IntPref], [BooleanPref] and [ObjectPref])
 * read from an in-memory pending map first, then fall back to SharedPreferences.
 *
 * For collections that need time-based expiry or list semantics, use [ExpiringMap] or
 * [PersistentList] instead.
 */
class PreferenceStore(
    val moshi: MoshiProvider,
    val prefs: SharedPreferences
) {
    /**
     * Clears any pending removal of the key, because a flush applies removals after puts and would
     * otherwise delete the value just written. The emit restarts the debounce window.
     */
    @Synchronized
    private fun putValue(key: String, value: Any?) {
        pending[key] = value
        removed.remove(key)
        changes.emit(true)
    }
    /**
     * Every flush calls writeTo on each writer, in insertion order, before the pending scalar
     * values are put.
     */
    val writers = LinkedHashMap<String, EditorWriter>()
    val changes = EventRelay<Boolean>()
    /**
     * Shared by every ExpiringMap to encode its per-key expiry times, in epoch milliseconds, under
     * "<key>_expire". The boxed Long type is used because Moshi needs an object type here.
     */
    val mapAdapter: JsonAdapter<Map<String, Long>> by lazy {
        moshi.adapterForType(Types.newParameterizedType(MutableMap::class.java, String::class.java, Long::class.javaObjectType))
    }
    /**
     * Holds values waiting for the next flush. Getters read it before SharedPreferences, so a set
     * is visible at once. It is emptied after each flush.
     */
    val pending = LinkedHashMap<String, Any?>()
    /**
     * Getters return the default for these keys. A flush removes them after all puts.
     */
    val removed = LinkedHashSet<String>()
    /**
     * The lists opened in this store, by key, so that everyone who opens a key shares one list.
     */
    val storedLists = LinkedHashMap<String, Any>()

    /** An [ObjectPref], under the name the session code uses. */
    fun <T> ObjectPreference(key: String, default: T, type: Class<T>?) = ObjectPref(key, default, type)

    /** An [ObjectPref], under the name the config and time code use. */
    fun <T> PreferenceDelegate(key: String, default: T, type: Class<T>?) = ObjectPref(key, default, type)

    /** An [IntPref], under the name the session code uses. */
    fun IntPreference(key: String, default: Int) = IntPref(key, default)

    /** A [StringPref], under the name the session code uses. */
    fun ExpireOption(key: String, default: String) = StringPref(key, default)

    init {
        // Each emit restarts a 500 ms timer, so sets at 0, 300 and 700 ms cause one flush at about
        // 1200 ms. Pending values that are null or not String, Int, Long, Boolean or Float are
        // skipped. apply() writes to disk asynchronously.
        changes
            .debounce(500, TimeUnit.MILLISECONDS, AppSchedulers.computation)
            .observeOn(AppSchedulers.computation)
            .subscribeWithDefaults(onNext = {
                synchronized(this@PreferenceStore) {
                    val editor = prefs.edit()
                    writers.values.forEach { it.writeTo(editor) }
                    pending.entries.forEach { entry ->
                        when (entry.value) {
                            is String -> editor.putString(entry.key, entry.value as String)
                            is Int -> editor.putInt(entry.key, entry.value as Int)
                            is Long -> editor.putLong(entry.key, entry.value as Long)
                            is Boolean -> editor.putBoolean(entry.key, entry.value as Boolean)
                            is Float -> editor.putFloat(entry.key, entry.value as Float)
                        }
                    }
                    removed.forEach { editor.remove(it) }
                    editor.apply()
                    pending.clear()
                    removed.clear()
                }
            })
    }

    /**
     * Property delegate for a persisted [Boolean] value.
     *
     * @param key SharedPreferences key.
     * @param default Value returned when the key is absent.
     */
    fun booleanPref(key: String, default: Boolean): PropertyDelegate<Boolean> = BooleanPref(key, default)

    /** Participant whose buffered state is written to the editor when the store flushes. */
    interface EditorWriter {
        /** Apply buffered writes to [editor]. */
        fun writeTo(editor: SharedPreferences.Editor)
    }

    /** Property delegate backed by the pending write buffer and SharedPreferences. */
    inner class StringPref(val key: String, val default: String) :
        PropertyDelegate<String> {
        /**
         * A pending removal wins over a pending value, and a pending value wins over the stored
         * one. A pending value of another type falls through to SharedPreferences.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>) = if (removed.contains(key)) default else pending[key] as? String
            ?: prefs.getString(key, default) ?: default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            putValue(key, value)
        }
    }

    /** Property delegate backed by the pending write buffer and SharedPreferences. */
    inner class IntPref(val key: String, val default: Int) : PropertyDelegate<Int> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = if (removed.contains(key)) default else pending[key] as? Int
            ?: prefs.getInt(key, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            putValue(key, value)
        }
    }

    /** Property delegate backed by the pending write buffer and SharedPreferences. */
    inner class BooleanPref(val key: String, val default: Boolean) :
        PropertyDelegate<Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = if (removed.contains(key)) default else pending[key] as? Boolean
            ?: prefs.getBoolean(key, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            putValue(key, value)
        }
    }

    /** Property delegate that Moshi-serialises arbitrary objects. */
    inner class ObjectPref<T>(
        val key: String,
        val default: T,
        val type: Class<T>?
    ) : PropertyDelegate<T> {
        /**
         * Returns the default when nothing is stored, when type is null, when the JSON decodes to
         * null, or when decoding throws (the error is logged).
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return try {
                val jsonStr = pending[key] as? String ?: prefs.getString(key, null)
                if (jsonStr == null || type == null) {
                    default
                } else {
                    val adapter = moshi.adapter(type)
                    val nullable = adapter.nullSafe()
                    nullable.fromJson(jsonStr) ?: default
                }
            } catch (e: Exception) {
                AppLog.instance.error("Utils", e)
                default
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Without a type nothing is stored, and getValue always returns the default.
            if (type == null) return
            try {
                val adapter = moshi.adapter(type)
                val encoded = adapter.toJson(value)
                // Stored as a JSON string, so the flush persists it through the String branch.
                putValue(key, encoded)
            } catch (e: Exception) {
                AppLog.instance.error("Utils", e)
            }
        }
    }

    /** Mutable [List] backed by a Moshi-serialised JSON array. Loaded lazily on first access. */
    inner class PersistentList<T>(val key: String, val type: Class<T>) :
        ActivityFlow<T>,
        EditorWriter {
        /**
         * Set by every mutator, even one that changes nothing, and cleared once writeTo has
         * serialized the list.
         */
        init {
            // Written at each flush from now on.
            writers[key] = this
        }

        var dirty = false
        val listAdapter: JsonAdapter<List<T>> by lazy {
            moshi.adapterForType(Types.newParameterizedType(MutableList::class.java, type))
        }
        /**
         * A missing key gives an empty list. Corrupt JSON is logged and replaced by an empty list,
         * which overwrites the stored value at the next dirty flush.
         */
        val list: MutableList<T> by lazy {
            Collections.synchronizedList(prefs.getString(key, null)?.let {
                try {
                    listAdapter.fromJson(it)?.toMutableList()
                } catch (e: Exception) {
                    AppLog.instance.error("Utils", e)
                    ArrayList<T>()
                }
            } ?: ArrayList())
        }

        @Synchronized
        override fun writeTo(editor: SharedPreferences.Editor) {
            if (dirty) {
                // toList() serializes a copy of the list.
                editor.putString(key, listAdapter.toJson(synchronized(list) { list.toList() }))
                dirty = false
            }
        }

        override val size: Int
            get() = list.size

        override fun contains(element: T) = list.contains(element)

        override fun containsAll(elements: Collection<T>) = list.containsAll(elements)

        override fun get(index: Int) = list[index]

        override fun indexOf(element: T) = list.indexOf(element)

        override fun isEmpty() = list.isEmpty()

        /**
         * Changes made through iterators, list iterators or subList do not mark the list dirty.
         * Call markDirty afterwards.
         */
        override fun iterator() = list.iterator()

        override fun lastIndexOf(element: T) = list.lastIndexOf(element)

        override fun add(index: Int, element: T) {
            list.add(index, element)
            markDirty()
        }

        override fun add(element: T): Boolean {
            val ret = list.add(element)
            markDirty()
            return ret
        }

        override fun addAll(index: Int, elements: Collection<T>): Boolean {
            val ret = list.addAll(index, elements)
            markDirty()
            return ret
        }

        override fun addAll(elements: Collection<T>): Boolean {
            val ret = list.addAll(elements)
            markDirty()
            return ret
        }

        override fun clear() {
            list.clear()
            markDirty()
        }

        override fun listIterator() = list.listIterator()

        override fun listIterator(index: Int) = list.listIterator(index)

        override fun remove(element: T): Boolean {
            val ret = list.remove(element)
            markDirty()
            return ret
        }

        override fun removeAll(elements: Collection<T>): Boolean {
            val ret = list.removeAll(elements)
            markDirty()
            return ret
        }

        override fun removeAt(index: Int): T {
            val ret = list.removeAt(index)
            markDirty()
            return ret
        }

        override fun retainAll(elements: Collection<T>): Boolean {
            val ret = list.retainAll(elements)
            markDirty()
            return ret
        }

        override fun set(index: Int, element: T): T {
            val ret = list.set(index, element)
            markDirty()
            return ret
        }

        override fun subList(fromIndex: Int, toIndex: Int) = list.subList(fromIndex, toIndex)

        override fun toString() = list.toString()

        /** This function makes sure that the list is serialized properly the next time
         * [writeTo] executes by marking the list as "dirty."
         */
        @Synchronized
        override fun markDirty() {
            dirty = true
            changes.emit(true)
        }
    }

    /** Mutable [Map] backed by a JSON object where each value carries an optional TTL. */
    inner class ExpiringMap<T>(
        val key: String,
        val type: Class<T>,
        val expiryPolicy: ExpiryPolicy?
    ) : MutableMap<String, T>,
        MapCache,
        EditorWriter {
        init {
            writers[key] = this
        }

        var dirty = false
        val keyAdapter: JsonAdapter<Map<String, T>> by lazy {
            moshi.adapterForType(
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    type
                )
            )
        }
        /**
         * Loaded like PersistentList: a missing key gives an empty map, and corrupt JSON is logged
         * and replaced by an empty map.
         */
        val map: MutableMap<String, T> by lazy {
            prefs.getString(key, null)
                ?.let {
                    try {
                        keyAdapter.fromJson(it)?.toMutableMap()
                    } catch (e: Exception) {
                        AppLog.instance.error("Utils", e)
                        LinkedHashMap<String, T>()
                    }
                } ?: LinkedHashMap()
        }

        /**
         * Drops entries whose expiry is at or before now, then writes both maps. For example, a
         * put at 1000 with a 60000 ms policy expires at 61000, so any flush from then on drops it.
         * Keys without an expiry never drop.
         */
        @Synchronized
        override fun writeTo(editor: SharedPreferences.Editor) {
            if (dirty) {
                val now = System.currentTimeMillis()
                // Keys are collected first, because removing from expiries while iterating over it
                // would throw ConcurrentModificationException.
                val expired = mutableSetOf<String>()
                expiries.forEach { (key, expiry) ->
                    if (now >= expiry) {
                        expired += key
                    }
                }
                expired.forEach {
                    expiries -= it
                    map -= it
                }
                editor.putString(key, keyAdapter.toJson(map))
                val expiry = expiries
                editor.putString("${key}_expire", mapAdapter.toJson(expiry))
                dirty = false
            }
        }

        /**
         * Epoch-millisecond deadline per key. Only keys written while a policy was set have one.
         */
        val expiries: MutableMap<String, Long> by
            lazy {
                prefs.getString("${key}_expire", null)
                    ?.let {
                        try {
                            mapAdapter.fromJson(it)?.toMutableMap()
                        } catch (e: Exception) {
                            AppLog.instance.error("Utils", e)
                            LinkedHashMap<String, Long>()
                        }
                    }
                    ?: LinkedHashMap()
            }

        @Synchronized
        override fun clear() {
            map.clear()
            expiries.clear()
            markDirty()
        }

        override fun isEmpty(): Boolean = map.isEmpty()

        @Synchronized
        override fun putAll(from: Map<out String, T>) {
            map.putAll(from)
            // All keys in one putAll share a single deadline.
            val expiry = System.currentTimeMillis()
            expiryPolicy?.let { policy -> from.keys.forEach { expiries[it] = expiry + policy.toMillis() } }
            markDirty()
        }

        /**
         * Changes through entries, keys or values skip markDirty and leave expiries untouched.
         */
        override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
            get() = map.entries

        override val keys: MutableSet<String>
            get() = map.keys

        override val size: Int
            get() = map.size

        override val values: MutableCollection<T>
            get() = map.values

        override fun containsKey(key: String) = map.containsKey(key)

        override fun containsValue(value: T) = map.containsValue(value)

        /**
         * Expired entries stay readable until a flush runs writeTo.
         */
        override fun get(key: String) = map[key]

        @Synchronized
        override fun put(entryKey: String, entryValue: T): T? {
            val old = map.put(entryKey, entryValue)
            // Re-putting a key resets its deadline.
            expiryPolicy?.let {
                val expiry = System.currentTimeMillis()
                expiries[entryKey] = expiry + it.toMillis()
            }
            markDirty()
            return old
        }

        @Synchronized
        override fun remove(key: String): T? {
            val old = map.remove(key)
            // Drops the deadline as well, so it can't prune a later put of the same key.
            expiries -= key
            markDirty()
            return old
        }

        override fun toString() = map.entries.toString()

        /** This function makes sure that the map is serialized properly the next time
         * [writeTo] executes by marking the map as "dirty."
         */
        fun markDirty() {
            dirty = true
            changes.emit(true)
        }
    }
}
