package unnamed

/**
 * The flags that IRouter.navigateTo takes, one bit each.
 */
const val FLAG_SINGLE_TOP = 1
const val FLAG_CLEAR_TOP = 2
const val FLAG_NEW_TASK = 4

fun isSingleTop(flags: Int?): Boolean = flags != null && flags and FLAG_SINGLE_TOP != 0

fun isClearTop(flags: Int?): Boolean = flags != null && flags and FLAG_CLEAR_TOP != 0

fun isNewTask(flags: Int?): Boolean = flags != null && flags and FLAG_NEW_TASK != 0
