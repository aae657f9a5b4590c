package cn.galbetec.utils;

/**
 * Phone numbers as read from the contacts.
 */
public class NumberUtils {

    private static final NumberUtils instance = new NumberUtils();

    public static NumberUtils getInstance() {
        return instance;
    }

    /**
     * 去掉空格、"-"和国家码+86/86，例如"+86 138-0013-8000"得"13800138000"
     */
    public String trimTelNum(String number) {
        if (number == null) {
            return "";
        }
        String num = number.replaceAll("[\\s-]", "");
        if (num.startsWith("+86")) {
            num = num.substring(3);
        } else if (num.startsWith("86") && num.length() == 13) {
            num = num.substring(2);
        }
        return num;
    }
}
