/*
 * Reflection helpers that reach into the private state of the server rule: the rule's server
 * field, that server's store, and the store's events and users maps. Each lookup scans a map's
 * values in turn and compares one field of every entry. When nothing matches, it fails the test
 * with an AssertionError instead of returning null. deviceToken can still return null when a
 * matching user has no token stored.
 */
package com.zensarix.controller.pushmanager;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;

/** Reads the backend stand-in's state behind AppHost.server(). */
final class StandIn {
    private StandIn() {}

    /**
     * Searches the runtime class first and then each superclass, so a field declared on a parent
     * class is found; once getSuperclass() returns null past Object, the last NoSuchFieldException
     * is rethrown.
     */
    static Object get(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) throw e;
            }
        }
    }

    static Object store(ExternalResource server) throws Exception {
        return get(get(server, "server"), "store");
    }

    /** The id of the broadcast event whose body is given. */
    static long broadcastId(ExternalResource server, String body) throws Exception {
        for (Object e : ((Map<?, ?>) get(store(server), "events")).values()) {
            if (body.equals(get(e, "description"))) return (Long) get(e, "id");
        }
        throw new AssertionError("no broadcast " + body);
    }

    /** The device token the stand-in holds for the user with the email. */
    static String deviceToken(ExternalResource server, String email) throws Exception {
        for (Object u : ((Map<?, ?>) get(store(server), "users")).values()) {
            if (email.equals(get(u, "email"))) return (String) get(u, "deviceToken");
        }
        throw new AssertionError("no user " + email);
    }
}
