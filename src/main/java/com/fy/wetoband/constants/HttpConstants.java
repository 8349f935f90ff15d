/*
 * Holds shared HTTP tuning values: connection pool limits, timeouts in milliseconds and a retry
 * count. The HTTP client setup reads them as public static fields.
 */
package com.fy.wetoband.constants;

public class HttpConstants {

    //连接池设置
    public static int MAX_OF_TOTAL_ROUTE_CONNECTION = 50000; //连接池最大并发连接数
    public static int MAX_OF_PER_ROUTE_CONNECTION = 800; //单路由最大并发数

   public static int HTTP_CONN_REQUEST_TIMEOUT_MS  = 6000;
    public static int HTTP_CONN_TIMEOUT_MS  = 6000;
    public static int HTTP_SOCKET_TIMEOUT_MS  = 60000;
    public static int HTTP_LONG_CONNECTION_TIMEOUT_MS  = 6000;

    /**
     * 重试次数
     */
    public static int HTTP_RETRY_TIMES = 3;
}
