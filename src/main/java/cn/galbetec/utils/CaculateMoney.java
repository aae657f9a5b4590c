package cn.galbetec.utils;

import java.math.BigDecimal;

/**
 * 利息以及本息计算器
 */

public class CaculateMoney {
    private final BigDecimal DAYS = new BigDecimal(7); //七天

    private final BigDecimal VALUE = BigDecimal.valueOf(10000);//数额

    private final int TRANSFORM = 100; //取现换算

    private final int ROUND = 2; //保留两位小数

    /**
     * 保留两位小数
     * @param bigDecimal
     * @return
     */
    public String getLocal(BigDecimal bigDecimal) {
        bigDecimal = bigDecimal.setScale(ROUND, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * 元转分
     * @param bigDecimal
     * @return
     */
    public String toNet(BigDecimal bigDecimal) {
        bigDecimal = bigDecimal.multiply(BigDecimal.valueOf(TRANSFORM));
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * 计算七天利率金额
     * @param value
     * @param key
     * @return
     */
    public BigDecimal getRateFee(float value,float key) {
        return BigDecimal.valueOf(value).multiply(DAYS).multiply(BigDecimal.valueOf(key)).divide(VALUE);
    }

    /**
     * 计算七天管理费金额
     * @param value
     * @param key
     * @return
     */
    public BigDecimal getMangeFee(float value,float key) {
        return BigDecimal.valueOf(value).multiply(DAYS).multiply(BigDecimal.valueOf(key).divide(VALUE));
    }

    /**
     * 计算得到七天总费用  利息+管理费
     * @param value
     * @param rateFee
     * @param mgrFee
     * @return
     */
    public BigDecimal getAllFee(float value,float rateFee,float mgrFee) {
        return BigDecimal.valueOf(value).multiply(DAYS).multiply(BigDecimal.valueOf(rateFee).add(BigDecimal.valueOf(mgrFee))).divide(VALUE);
    }

    /**
     * 计算实到金额
     * @param inUseValue
     * @param rateFee
     * @param mgrFee
     * @return
     */
    public BigDecimal getFactValue(float inUseValue,float rateFee,float mgrFee) {
        return BigDecimal.valueOf(inUseValue).subtract(getAllFee(inUseValue,rateFee,mgrFee));
    }

    /**
     * 计算还款金额 本金+利息
     * @param value
     * @param rateFee
     * @return
     */
    public String getRepaymentFee(float value,float rateFee) {
        // Float.toString keeps the float's own decimals (0.1f stays 0.1, not 0.10000000149011612)
        return BigDecimal.valueOf(TRANSFORM).multiply(new BigDecimal(Float.toString(value))).add(new BigDecimal(Float.toString(rateFee))).toString();
    }
    /**
     * 计算逾期费用
     * @param value
     * @return
     */
    public BigDecimal getLateFee(float value) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(100));
    }
    /**
     * 续期=本金利息+应还
     * @param value
     * @param penaltyFee
     * @param rateFee
     * @param mgFee
     * @return
     */
    public BigDecimal getRenewFee(float value,float penaltyFee,float rateFee,float mgFee) {
        return getLateFee(penaltyFee).add(getAllFee(value,rateFee,mgFee));
    }
}
