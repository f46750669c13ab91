package org.drinkless.tdlib;

import org.drinkless.tdlib.server.ChatServer;

/**
 * Stands in for the native JSON client of the chat server (a JNI library no registry serves): the
 * same three static calls, answered by the in-memory {@link ChatServer} in this process instead of
 * the operator's servers.
 */
public final class JsonClient {
    private JsonClient() {
    }

    /** A new client; its first update asks for the client parameters. */
    public static long create() {
        return ChatServer.get().create();
    }

    /** Handles one JSON request; its updates and then its reply (echoing "@extra") are queued. */
    public static void send(long client, String request) {
        ChatServer.get().send(client, request);
    }

    /** The next queued JSON message, waiting up to the timeout; null when none came. */
    public static String receive(long client, double timeout) {
        return ChatServer.get().receive(client, timeout);
    }
}
