/*
 * The two states a connection can be in: connected or disconnected.
 */
package app.queue.model;

public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
