/*
 * Builds HTTPS sockets for the Apache HTTP client from its own TLS context, set up with a trust
 * manager whose checks return without doing anything and with a host name verifier that allows
 * every host. getSocketFactory feeds the superclass an empty default-type key store and turns any
 * checked failure into a RuntimeException. Both overridden createSocket methods go through
 * sslContext, not the context the superclass builds from the key store.
 */
package com.ralvonia.gooohi.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HTTPS socket factory that accepts any certificate and any host name, so the app can talk to a
 * server with a self-made certificate.
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {
    /**
     * getInstance can throw a checked exception; this initializer compiles because the constructor
     * declares throws Exception.
     */
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore) throws Exception {
        super(truststore);
        TrustManager tm = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        // Null key managers and a null random source make the context use its defaults.
        sslContext.init(null, new TrustManager[] { tm }, null);
        setHostnameVerifier(ALLOW_ALL_HOSTNAME_VERIFIER);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // This wraps an already connected plain socket in TLS; autoClose decides whether closing
        // it closes the underlying socket.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    public static SSLSocketFactory getSocketFactory() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null input makes an empty key store.
            trustStore.load(null, null);
            return new SSLSocketFactoryEx(trustStore);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
