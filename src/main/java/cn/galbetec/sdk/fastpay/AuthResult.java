package cn.galbetec.sdk.fastpay;

import java.util.Map;

/**
 * The result map of an Alipay authorisation; its result string holds key=value pairs joined by
 * "&", of which result_code is read.
 */
public class AuthResult extends PayResult {
    private String resultCode;

    /**
     * @param removeBrackets 去掉值两边的引号或花括号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult);
        String result = getResult();
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            if (key.equals("result_code")) {
                resultCode = value;
            }
        }
    }

    public String getResultCode() {
        return resultCode;
    }
}
