/*
 * Builds one pooled Apache HttpClient setup per JVM and hands out clients from it. getInstance
 * lazily creates the singleton, and its constructor runs initHttpClient. That method creates a
 * cookie store, a pool registered for http and https, two request configs and two clients. Both
 * clients lease from the same pool, so their traffic counts against the same total and per-route
 * limits. The clients differ only in socket timeout and in that only the ordinary one keeps
 * cookies. The public fields stay null until initHttpClient has run.
 */
package com.fy.wetoband.http.utils;

import com.fy.wetoband.constants.HttpConstants;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.ssl.SSLContexts;

/**
 * 连接池获取httpclient
 */
public class HttpClientConnectionManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to threads that skip the lock.
     */
    private static volatile HttpClientConnectionManager instance;

    public PoolingHttpClientConnectionManager connectionManager;

    public RequestConfig requestConfig;
    public RequestConfig longConnectionRequestConfig;

    public CookieStore cookieStore;

    public static HttpClientConnectionManager getInstance(){
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two managers.
        if(instance == null){
            synchronized (HttpClientConnectionManager.class) {
                if (instance == null) {
                    instance = new HttpClientConnectionManager();
                }
            }
        }
        return instance;
    }

    private HttpClientConnectionManager(){
        try {
            // If setup throws, the stack trace is printed and construction still completes,
            // leaving null any field assigned after the failing step.
            initHttpClient();
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }

    }

    //非长连接httpclient
    public CloseableHttpClient closeableHttpClient = null;

    //长连接httpclient
    public CloseableHttpClient longConnectiontHttpClient = null;

    /**
     * 初始化连接池
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     */
    public void initHttpClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        // The cookie store is attached only to the ordinary client, so cookies set by responses
        // are reused across that client's requests.
        cookieStore = new BasicCookieStore();

        connectionManager = getConnectionManager();

        requestConfig = getRequestConfig();
        longConnectionRequestConfig = getLongConnectionRequestConfig();
        closeableHttpClient = HttpClients.custom().setDefaultRequestConfig(requestConfig)
                .setDefaultCookieStore(cookieStore)
                .setConnectionManager(connectionManager).build();
        // Uses the shorter socket timeout and no cookie store, but the same pool as
        // closeableHttpClient.
        longConnectiontHttpClient = HttpClients.custom().setDefaultRequestConfig(longConnectionRequestConfig)
                .setConnectionManager(connectionManager).build();

    }

    /**
     * 得到一个httpclient
     */
    public CloseableHttpClient getHttpClient(){
        return closeableHttpClient;
    }

    /**
     * 长连接http配置
     */
    public RequestConfig getLongConnectionRequestConfig(){
        // Keeps the same 6000 ms waits for a pooled connection and for connecting as the ordinary
        // config. The socket read timeout is 6000 ms instead of 60000 ms.
        return RequestConfig.custom()
                .setConnectionRequestTimeout(HttpConstants.HTTP_CONN_REQUEST_TIMEOUT_MS).setConnectTimeout(HttpConstants.HTTP_CONN_TIMEOUT_MS)
                .setSocketTimeout(HttpConstants.HTTP_LONG_CONNECTION_TIMEOUT_MS).build();
    }

    /**
     * 普通http请求配置
     */
    public RequestConfig getRequestConfig(){
        return RequestConfig.custom()
                .setConnectionRequestTimeout(HttpConstants.HTTP_CONN_REQUEST_TIMEOUT_MS).setConnectTimeout(HttpConstants.HTTP_CONN_TIMEOUT_MS)
                .setSocketTimeout(HttpConstants.HTTP_SOCKET_TIMEOUT_MS).build();
    }

    /**
     * 构造连接池,增加了http和https
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     */
    public PoolingHttpClientConnectionManager getConnectionManager() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        //注册访问协议相关的socket工厂
        PlainConnectionSocketFactory socketFactory = PlainConnectionSocketFactory.getSocketFactory();
        //ssl
        SSLContext sslcontext = SSLContexts.createDefault();
        // Uses the JVM's default TLS context and the library's default hostname verifier for https
        // connections.
        SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslcontext, SSLConnectionSocketFactory.getDefaultHostnameVerifier());

        Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", socketFactory)
                .register("https", sslsf).build();

        // With a total of 50000 and 800 per route, one host can hold at most 800 leased
        // connections even while the pool has room.
        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(registry);
        connectionManager.setMaxTotal(HttpConstants.MAX_OF_TOTAL_ROUTE_CONNECTION);
        connectionManager.setDefaultMaxPerRoute(HttpConstants.MAX_OF_PER_ROUTE_CONNECTION);

        return connectionManager;
    }

}
