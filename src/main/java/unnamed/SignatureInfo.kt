package unnamed

// Type info of a function's return value and of its parameters.
internal class SignatureInfo(
    val returnInfo: TypeInfo? = null,
    val parametersInfo: List<TypeInfo> = ListFactory.emptyList()
)
