package cn.galbetec.data.vo;

/**
 * 支付返回
 */
public class PayOrderVo extends BaseVo {
}
