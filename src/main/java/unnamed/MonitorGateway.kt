package unnamed

/**
 * The monitoring log the sign-in, dialer, call and conversation parts write to (SuspendingLogService).
 */
typealias MonitorGateway = CallLogger
