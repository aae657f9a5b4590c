package cn.galbetec.services.encrpty;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digests: the request sign and the password sent instead of the plain one.
 */
public class Encrpty {

    /**
     * 请求签名：UTF-8文本的SHA-256，小写十六进制
     */
    public static String sign(String text) {
        return sha256(text);
    }

    /**
     * 密码摘要，以手机号加盐：SHA-256(手机号 + ":" + 密码)
     */
    public static String pwd(String phone, String password) {
        return sha256(phone + ":" + password);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
