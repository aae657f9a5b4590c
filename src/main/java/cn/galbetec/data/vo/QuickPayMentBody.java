/*
 * Quick-payment order fields, all Strings in snake_case names, built on Base. Base reads each
 * field only through a public getter such as getCard_no. Its toMap leaves out sign and sign_type,
 * while toString keeps them.
 */
package cn.galbetec.data.vo;

/**
 * 快捷支付返回实体类
 */
public class QuickPayMentBody extends Base {

    public String busi_partner;
    public String dt_order;
    public String name_goods;
    public String info_order;
    public String money_order;
    public String notify_url;
    public String acct_name;
    public String card_no;
    public String id_no;
    public String no_order;
    public String risk_item;
    public String sign;
    public String oid_partner;
    public String alipay;
    public String sign_type;
    public String user_id;
    public String id_type;

}
