package unnamed

/**
 * Runs [block] inside a trace section named [label]. The section begins before [block] and ends
 * when it returns or throws; both happen only if [TraceSink.isEnabled] was true before [block] ran.
 */
public inline fun <T> TraceSink.trace(label: String, block: () -> T): T {
  // Read once, so begin and end stay paired even if isEnabled changes while block runs.
  val enabled = isEnabled
  try {
    if (enabled) beginSection(label)
    return block()
  } finally {
    if (enabled) endSection()
  }
}
