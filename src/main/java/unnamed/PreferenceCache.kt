package unnamed

import com.androidx.utils.PlateMmkvUtils

/** The app's small persistent flags (first-visit markers and the like). */
object PreferenceCache {
    fun put(key: String, value: Any) {
        PlateMmkvUtils.set(key, value)
    }
}
