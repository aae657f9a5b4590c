/*
 * Message list reply; each Body entry has a type, title, content, image URL and a relid string.
 */
package cn.galbetec.data.vo;

import java.util.List;

public class GetMsgListVo extends BaseVo {
    public List<Body> body;

    public class Body {
        public int type;
        public String title;
        public String content;
        public String imageUrl;
        public String relid;
    }
}
