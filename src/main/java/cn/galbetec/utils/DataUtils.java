package cn.galbetec.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks.
 */
public class DataUtils {

    /**
     * 该时间（毫秒）是否是今天
     */
    public static boolean IsToday(long millis) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(millis)).equals(format.format(new Date()));
    }
}
