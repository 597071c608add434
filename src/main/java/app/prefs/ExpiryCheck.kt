package app.prefs

/** Marks [target] dirty and requests a flush of [owner] when any of its entries has expired. */
class ExpiryCheck(val owner: PreferenceStore, val target: PreferenceStore.ExpiringMap<*>) : () -> Unit {
    /**
     * Does nothing without a policy. When an entry has expired, it marks the map dirty and emits,
     * so the next flush prunes it.
     */
    override fun invoke() {
        target.expiryPolicy?.let {
            val now = System.currentTimeMillis()
            val expired = target.expiries.any { now >= it.value }
            if (expired) {
                target.dirty = true
            }
            if (expired) {
                owner.changes.emit(true)
            }
        }
    }
}
