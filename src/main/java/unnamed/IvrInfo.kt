package unnamed

/** What a caller chose in the line's IVR: the digits pressed and the branch they led to. */
data class IvrInfo(
    val digits: String?,
    val branchName: String?,
) {
    val name: String? get() = branchName

    val extra: String? get() = digits
}
