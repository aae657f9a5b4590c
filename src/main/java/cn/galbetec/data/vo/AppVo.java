/*
 * Reply listing apps, where body is an ArrayList of the inner App class, each holding a logo, name
 * and link.
 */
package cn.galbetec.data.vo;

import java.util.ArrayList;

public class AppVo extends BaseVo {

    public ArrayList<App> body;

    /**
     * Non-static inner class, so each App instance belongs to an enclosing AppVo.
     */
    public class App {
        public String appLogo;
        public String appName;
        public String appUrl;

        /**
         * Prints all three fields with their values quoted, for logging.
         */
        @Override
        public String toString() {
            return "App{" +
                    "appLogo='" + appLogo + '\'' +
                    ", appName='" + appName + '\'' +
                    ", appUrl='" + appUrl + '\'' +
                    '}';
        }
    }
}
