package cn.galbetec.services.https.commons;

/**
 * Plain holder for one HTTP reply as filled by HttpAsync; a non-empty errorMsg means failure.
 */
public class Response {

    public String statusCode; // HTTP状态码，传输失败为"-1"
    public String data; // 2xx时的原始JSON
    public String errorMsg; // 非2xx时的响应内容或异常信息
    public String errorCode;
}
