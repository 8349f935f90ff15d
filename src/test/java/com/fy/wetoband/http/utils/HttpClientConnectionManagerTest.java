/*
 * Runs a loopback JDK HttpServer that answers every path with that path and sets a sid cookie,
 * then fetches it through the singleton HttpClientConnectionManager. It checks that both of the
 * manager's clients reach the server and that the first response's cookie lands in the shared
 * cookieStore.
 */
package com.fy.wetoband.http.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.jupiter.api.Test;

class HttpClientConnectionManagerTest {
    @Test
    void pooledClientsGetAPageAndKeepTheCookie() throws IOException {
        // Port 0 asks the OS for a free port; the real one is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("hello " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
            // The exact body length is sent so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            HttpClientConnectionManager manager = HttpClientConnectionManager.getInstance();
            assertSame(manager, HttpClientConnectionManager.getInstance());
            assertEquals("hello /page", get(manager.getHttpClient(), url));
            // The Set-Cookie header from the first request is stored in the manager's cookieStore.
            assertEquals("sid", manager.cookieStore.getCookies().get(0).getName());
            assertEquals("abc", manager.cookieStore.getCookies().get(0).getValue());
            assertEquals("hello /page", get(manager.longConnectiontHttpClient, url));
        } finally {
            server.stop(0);
        }
    }

    private static String get(CloseableHttpClient client, String url) throws IOException {
        // Try-with-resources closes the response after the body is read, so the pooled connection
        // is released before the next call.
        try (CloseableHttpResponse response = client.execute(new HttpGet(url))) {
            assertEquals(200, response.getStatusLine().getStatusCode());
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        }
    }
}
