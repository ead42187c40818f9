package unnamed

fun interface ErrorMatcher {
    fun matches(exc: Throwable): Boolean

    companion object {
        @JvmStatic
        fun matcher(keyWords: List<String>): ErrorMatcher {
            // An empty keyWords list never matches any throwable.
            return ErrorMatcher { exc -> exc.containsKeyWord(keyWords) }
        }

        // Looks for any key word in the message, then in the stack trace, then along the cause chain.
        fun Throwable.containsKeyWord(keyWords: List<String>): Boolean {
            for (keyWord in keyWords) {
                // A null message counts as no match instead of failing.
                if (message?.contains(keyWord) == true) return true
            }
            for (keyWord in keyWords) {
                // The stack trace text includes "Caused by" sections, so cause messages are
                // searched here too.
                if (stackTraceToString().contains(keyWord)) return true
            }
            val t = cause
            return t != null && t.containsKeyWord(keyWords)
        }
    }
}
