/*
 * Puts permission checks, result dispatch and permission requests behind one class. Three
 * interfaces are forwarded wholesale to injected use cases, while refresh, fetchResult and
 * hasAllPermissions query the gateway directly. refresh reads eight permission checks, sends their
 * mapped form to analytics, then sets the onboarding-shown and permissions-requested flags.
 */
package unnamed

class PermissionsFacade(
    private val permissionGateway: PermissionGateway,
    private val permissionRepository: PermissionRepository,
    private val analyticsGateway: AnalyticsTracker3,
    private val userPermissionsMapper: UserPermissionsMapper,
    private val sessionStatus: SessionStatus,
    private val checkAllPermissionsUseCase: PermissionsSource,
    private val dispatchPermissionResultUseCase: PermissionResultListener,
    private val requestPermissionUseCase: RequestPermissionUseCase
) : PermissionsSource by checkAllPermissionsUseCase,
    PermissionResultListener by dispatchPermissionResultUseCase,
    RequestPermissionUseCase by requestPermissionUseCase,
    GoToNextScreenPermissionsUseCase,
    SuspendingResultProvider {

    override suspend fun refresh() {
        val permissions = listOf(
            permissionGateway.isMicroGranted(),
            permissionGateway.isDozeGranted(),
            permissionGateway.isContactsSyncGranted(),
            permissionGateway.isConcurrentCallGranted(),
            permissionGateway.isBluetoothGranted(),
            permissionGateway.isPhoneGranted(),
            permissionGateway.isNotificationsGranted(),
            permissionGateway.isFullScreenGranted()
        )

        // The argument order differs from the list order: index 7, full screen, goes fifth, which
        // pushes Bluetooth, phone and notifications one place later. Keep both in step when adding
        // a check.
        val permissionStates = LineInfo(
            permissions[0],
            permissions[1],
            permissions[2],
            permissions[3],
            permissions[7],
            permissions[4],
            permissions[5],
            permissions[6]
        )

        analyticsGateway.updatePermissions(userPermissionsMapper.map(permissionStates))

        permissionRepository.markOnboardingShown(true)
        permissionRepository.markPermissionsRequested(true)

        // This is a second gateway query. Onboarding is marked not in progress only when some
        // permission is missing; otherwise the flag is left untouched.
        if (!permissionGateway.isAllGranted()) {
            sessionStatus.setOnboardingInProgress(false)
        }
    }

    override suspend fun fetchResult(): Boolean = permissionGateway.isConcurrentCallSupported()

    override suspend fun hasAllPermissions(): Boolean = permissionGateway.isAllGranted()
}
