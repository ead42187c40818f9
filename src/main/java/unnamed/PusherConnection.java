/*
 * Contract for a Pusher connection: connect, read the socket id and state, and check and announce
 * ConnectionState transitions given the last event.
 */
package unnamed;

import com.pusher.client.connection.ConnectionState;

public interface PusherConnection {
  void connect();

  boolean canTransition(final ConnectionState newState, ConnectionEvent lastEvent);

  String getSocketId();

  ConnectionState getState();

  void notifyStateChanged(final ConnectionState newState, ConnectionEvent lastEvent);
}
