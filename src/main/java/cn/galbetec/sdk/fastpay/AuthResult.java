package cn.galbetec.sdk.fastpay;

import java.util.Map;

/**
 * The result map of an Alipay authorisation; its result string holds key=value pairs joined by
 * "&" (result_code, alipay_open_id, auth_code).
 */
public class AuthResult extends PayResult {
    private String resultCode;
    private String alipayOpenId;
    private String authCode;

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
            } else if (key.equals("alipay_open_id")) {
                alipayOpenId = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getAuthCode() {
        return authCode;
    }
}
