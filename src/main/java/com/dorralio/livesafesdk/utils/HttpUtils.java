/*
 * Configures an OkHttp client builder so that, on releases from JELLY_BEAN up to but not including
 * LOLLIPOP, its HTTPS sockets use TLS 1.2. A TLSv1.2 SSLContext backed by the default trust
 * manager yields a socket factory. Tls12SocketFactory wraps that factory and sets the enabled
 * protocols on every socket it hands out. Other releases get the builder back untouched.
 */
package com.dorralio.livesafesdk.utils;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * HTTP client helpers.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Android 4.1-4.4 support TLS 1.2 but leave it disabled; this turns it on for the client's
     * sockets. Newer releases enable it already and are left alone.
     */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder builder) {
        // Devices outside this range skip the block and keep OkHttp's default socket factory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore initializes the factory with the system's installed CA
                // certificates.
                tmf.init((KeyStore) null);
                TrustManager[] trustManagers = tmf.getTrustManagers();
                // OkHttp needs the X509TrustManager alongside the socket factory; the first
                // manager the default factory returns is taken as that trust manager.
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
            } catch (Exception e) {
                // Any failure, such as the TLSv1.2 context being unavailable, is printed and
                // leaves the builder without a custom factory, so requests still go out with the
                // platform defaults.
                e.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * Delegates to the platform factory and enables TLS 1.2 on every socket it makes.
     */
    private static final class Tls12SocketFactory extends SSLSocketFactory {
        /**
         * patch replaces a socket's enabled protocols with this one-element array, so sockets from
         * this factory offer only TLS 1.2.
         */
        private static final String[] TLS_V12_ONLY = {"TLSv1.2"};

        private final SSLSocketFactory delegate;

        Tls12SocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            // This overload layers TLS over an existing socket; like every createSocket here, it
            // patches the result.
            return patch(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return patch(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return patch(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return patch(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return patch(delegate.createSocket(address, port, localAddress, localPort));
        }

        private Socket patch(Socket socket) {
            // Only SSLSocket instances have protocols to set; any other socket is returned
            // unchanged.
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_V12_ONLY);
            }
            return socket;
        }
    }
}
