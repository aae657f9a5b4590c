/*
 * Reply to creating a card order, whose body carries only a bizNo string.
 */
package cn.galbetec.data.vo;

public class CreateCardOrderVo extends BaseVo {
    public Body body;

    public class Body {
        public String bizNo;
    }
}
