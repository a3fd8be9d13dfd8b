/*
 * Builds TLS pieces that check servers against the platform's default certificate authorities and
 * hostname rules. createSSLSocketFactory takes the first X509TrustManager from the default
 * TrustManagerFactory, via createTrustAllManager, and wraps it in a TLS SSLContext.
 * TrustAllHostnameVerifier hands each hostname check to the default HttpsURLConnection verifier.
 */
package com.kd.dfyh.base.network;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketFactoryUtils {

    /**
     * 创建使用系统默认证书校验的SSLSocketFactory
     * @return
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[] { createTrustAllManager() }, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        // Null when any step throws, because the exception is caught and dropped; callers must
        // cope with a null factory.
        return ssfFactory;
    }

    /**
     * 获取系统默认的X509TrustManager
     * @return
     */
    public static X509TrustManager createTrustAllManager(){
        X509TrustManager mTrustAllManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    mTrustAllManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e) {
        }
        // Null if the factory offers no X509TrustManager or if setup throws.
        return mTrustAllManager;
    }

    /**
     * 使用系统默认主机名校验的HostnameVerifier
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
