/*
 * Creates a TLS SSLContext from a key store file in the app's assets, using that one store for
 * both the key managers and the trust managers.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.app.Activity;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SSLContextUtil {
    /**
     * 创建使用assets中证书的SSLContext
     */
    public static SSLContext getSSLContext(Activity activity) {
        // Stays null if TLS is unavailable; if a later step throws, the context is returned
        // without init having run, and in both cases the exception is only printed.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");


            //取得密钥库输入流
            InputStream inStream = activity.getAssets().open("cacerts.bks");

            //取得密鑰庫
            KeyStore kStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The key store file holds the trusted certificates, so the trust manager below
            // accepts them.
            kStore.load(inStream, "KEYSTORE_PASSWORD".toCharArray());

            //使用默認算法為SSL創建密匙管理工廠
            KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            //初始化密匙工廠KeyManagerFactory之前必須先初始化其中的KeyStore
            keyFactory.init(kStore, null);

            //取得信任管理工廠
            TrustManagerFactory tFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            //初始化信任管理工厂TrustManagerFacotry之前必須先初始化其中的KeyStore
            tFactory.init(kStore);

            //初始化SSL上下文
            sslContext.init(keyFactory.getKeyManagers(), tFactory.getTrustManagers(), new SecureRandom());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext;
    }
}
