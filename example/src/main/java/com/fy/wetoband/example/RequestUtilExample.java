/*
 * Starts an embedded Jetty server on a free loopback port with one servlet at /items, then calls
 * it twice through the pooled singleton HTTP client and prints each status and body. The servlet
 * reads id as required, page with a default of 1, tags as a duplicate-free JSON list and from as a
 * date; a ParamException becomes a 400 response carrying its message. The first call supplies
 * every parameter, and the second omits id to show the 400 path.
 */
package com.fy.wetoband.example;

import com.fy.wetoband.exception.ErrorCode;
import com.fy.wetoband.exception.ParamException;
import com.fy.wetoband.http.utils.HttpClientConnectionManager;
import com.fy.wetoband.http.utils.RequestUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * 示例: servlet用RequestUtil读取参数, 经连接池的httpclient调用两次
 */
public class RequestUtilExample {

    public static class ItemServlet extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            response.setContentType("text/plain;charset=UTF-8");
            try {
                Long id = RequestUtil.getLongParameter(request, "id", ErrorCode.URL_ERROR, "missing id");
                Integer page = RequestUtil.getIntegerParameter(request, "page", 1);
                List<String> tags = RequestUtil.getJsonArrayParameterWithoutRepeat(request, "tags");
                Date from = RequestUtil.getDateParameter(request, "from");
                response.getWriter().print("id=" + id + " page=" + page + " tags=" + tags + " from=" + from);
            } catch (ParamException e) {
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(e.getMessage());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(ItemServlet.class, "/items");
        server.setHandler(context);
        server.start();
        try {
            String url = "http://127.0.0.1:" + connector.getLocalPort() + "/items";
            // encodeUri percent-encodes the JSON brackets and quotes and the space in the
            // date-time so they survive the query string; tags come back as [a, b].
            call(url + "?id=42&page=2&tags=" + RequestUtil.encodeUri("[\"a\",\"b\",\"a\"]")
                    + "&from=" + RequestUtil.encodeUri("2026-12-17 08:30:00"));
            // Without id, getLongParameter throws ParamException, so this prints 400 and the text
            // "missing id" joined with the URL_ERROR code.
            call(url + "?page=2");
        } finally {
            // Stopping in finally ends the server threads even when a call throws.
            server.stop();
        }
    }

    private static void call(String url) throws IOException {
        try (CloseableHttpResponse response = HttpClientConnectionManager.getInstance().getHttpClient().execute(new HttpGet(url))) {
            System.out.println(response.getStatusLine().getStatusCode() + " " + EntityUtils.toString(response.getEntity(), "UTF-8"));
        }
    }
}
