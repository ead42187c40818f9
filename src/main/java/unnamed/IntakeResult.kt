/*
 * Models the outcome of an intake request: three fixed outcomes held as singletons, or a numeric
 * response code, each giving its own fixed text from toString.
 */
package unnamed

sealed class IntakeResult {

    object Invalid : IntakeResult() {

        override fun toString(): String {
            return "invalid"
        }
    }

    object Obsolete : IntakeResult() {

        override fun toString(): String {
            return "obsolete"
        }
    }

    object Purged : IntakeResult() {

        override fun toString(): String {
            return "purged"
        }
    }

    data class ResponseCode(val responseCode: Int) : IntakeResult() {

        override fun toString(): String {
            // For example, code 202 renders as "intake-code-202".
            return "intake-code-$responseCode"
        }
    }

    fun isAccepted(): Boolean {
        return true
    }
}
