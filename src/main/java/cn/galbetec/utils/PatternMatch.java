package cn.galbetec.utils;

import java.util.regex.Pattern;

/**
 * Format checks of what the user types.
 */
public class PatternMatch {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$"); // 大陆11位手机号
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$"); // 6-16位字母或数字

    public static PatternMatch getNewInStance() {
        return new PatternMatch();
    }

    public boolean matchMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public boolean matchPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
