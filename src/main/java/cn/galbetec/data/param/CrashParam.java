/*
 * Crash report for "toa.uploadCrash". Every field is a String, covering the device, version,
 * network, memory, page and exception details. interId is non-final here, unlike in most sibling
 * requests.
 */
package cn.galbetec.data.param;

public class CrashParam extends BaseParam {
    public String interId = "toa.uploadCrash";
    public String date;
    public String channelId;
    public String user;
    public String versionName;
    public String versionCode;
    public String netWorkType;
    public String deviceId;
    public String deviceModel;
    public String oSVersion;
    public String appVersion;
    public String memoryInfo;
    public String pageName;
    public String exceptionName;
    public String exceptionType;
    public String exceptionsStackDetail;

}
