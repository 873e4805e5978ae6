// Stand-in for the app's backend server: an HTTP server on loopback answering the app's services.
package com.zensarix.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Serves the endpoints of the app's Retrofit interfaces (its own backend and the Google Maps web
 * APIs) on 127.0.0.1, from the state in {@link Store}. Point every base URL of the app at
 * {@link #baseUrl()}.
 */
public final class StubServer implements AutoCloseable {
    private final HttpServer server;
    private final Store store;

    /** Starts on the given port (0 picks a free one), seeded from the data file on the class path. */
    public StubServer(int port) throws IOException {
        store = new Store();
        Router router = new Router(store);
        TipHandlers tips = new TipHandlers(store);
        new AccountHandlers(store).register(router);
        new OrganizationHandlers(store).register(router);
        tips.register(router);
        new SafeWalkHandlers(store, tips).register(router);
        new ConnectHandlers(store, tips).register(router);
        new HealthPassHandlers(store, tips).register(router);
        new GoogleHandlers(store).register(router);
        new AssetHandlers(store).register(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL, with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The link of the last verification email "mailed" to the address, or null. */
    public String mailedLink(String email) {
        return store.mailbox.get(email.toLowerCase());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on " + s.baseUrl());
    }
}
