package unnamed

class UnsupportedStub : ResultHolder {
    // Always throws a NullPointerException.
    val result: String
        get() = throw null!!
}
