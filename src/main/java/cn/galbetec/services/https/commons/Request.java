/*
 * Plain holder for one HTTP call; HttpAsync reads only url, method and body from it.
 */
package cn.galbetec.services.https.commons;

import java.util.Map;

public class Request{

    public static final int DEFAULT_TIMEOUT_MS = 3 * 1000;

    public String url; // 路径
    public String method; // 方式
    public int timeoutMs = DEFAULT_TIMEOUT_MS;
    public Map<String, String> paramMap;
    public String body;


}
