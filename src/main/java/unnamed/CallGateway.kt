package unnamed

/** The name the session, sign-in, splash and dialer code give the call gateway of the data layer. */
typealias CallGateway = com.garrotia.repository.CallGateway
