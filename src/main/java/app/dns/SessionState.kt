/*
 * Holds mutable session flags and a token; reset restores all three to their initial values.
 */
package app.dns

class SessionState {
    var active: Boolean = false
    var secure: Boolean = false
    var token: String? = null

    fun reset() {
        active = false
        secure = false
        token = null
    }
}
