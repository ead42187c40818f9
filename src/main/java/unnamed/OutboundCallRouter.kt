package unnamed

/** The name the conversation list gives the gateway that starts outbound calls (InCallNavigator). */
typealias OutboundCallRouter = TeammateCallGateway
