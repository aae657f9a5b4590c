/*
 * Reply giving int status codes for the carrier, zfb, card and cert steps, plus hasElinkman.
 */
package cn.galbetec.data.vo;

public class ProcessBizFlowVo extends BaseVo {
    public Body body;

    public class Body {
        public int carrierStatus;
        public int zfbStatus;
        public int cardStatus;
        public int certStatus;
        public int hasElinkman;
    }
}
