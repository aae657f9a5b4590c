/*
 * Declares a request sender that takes a listener, and the start, headers and finish callbacks
 * HttpAsync invokes.
 */
package cn.galbetec.services.https.commons;

import java.util.List;
import java.util.Map;

public interface IHttpAdapter {
    void sendRequest(Request req, OnHttpListener listener);

    interface OnHttpListener{
        void onHttpStart();
        void onHeadersReceived(int statusCode, Map<String, List<String>> headerMap);
        void onHttpFinish(Response response);
    }

}
