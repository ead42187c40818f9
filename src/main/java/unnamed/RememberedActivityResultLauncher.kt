/*
 * Forwards launch calls with their options to the held launcher and stores the contract flow it is
 * given. unregister always throws, because registration is handled by
 * rememberLauncherForActivityResult.
 */
package unnamed

class RememberedActivityResultLauncher<I, O>(
    private val launcher: LauncherHolder<I>,
    currentContract: Flow<ResultContract<I, O>>
) : ResultLauncher<I>() {

    private val contract: Flow<ResultContract<I, O>> = currentContract

    override fun launch(input: I, options: LaunchOptions?) {
        launcher.launch(input, options)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    @Unsupported
    override fun unregister() {
        throw UnsupportedOperationException(
            "Registration is automatically handled by " +
                "rememberLauncherForActivityResult"
        )
    }
}
