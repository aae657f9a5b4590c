package cn.galbetec.data.vo;

/**
 * needUpdate is an int flag while autoZfb is a string; parse each as its type.
 */
public class CheckUpdateVo extends BaseVo {

    public Body body;

    public class Body {
        public int needUpdate;
        public String appVersion;
        public String copyRight;
        public String updateUrl;
        public String updateNote;
        public String autoZfb;
        public String udCallbackUrl;
        public String udPublicKey;

    }
}
