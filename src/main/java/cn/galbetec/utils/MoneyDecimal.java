package cn.galbetec.utils;

import java.math.BigDecimal;

/**
 * Amounts between the server (cents, rates in 1/10000 per day) and the screens (yuan).
 */
public class MoneyDecimal {

    private static final BigDecimal DAYS = BigDecimal.valueOf(7); // 借款周期七天

    private final CaculateMoney caculateMoney = new CaculateMoney();

    public static MoneyDecimal getNewInStance() {
        return new MoneyDecimal();
    }

    /**
     * 分转元，保留两位小数；0分返回"0"
     */
    public String twoDecimal(int cents) {
        if (cents == 0) {
            return "0";
        }
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * 元转分（四舍五入）
     */
    public String dollarCvsCent(String yuan) {
        return caculateMoney.toNet(yuan(yuan));
    }

    /**
     * 两个元金额相加后转分
     */
    public String dollarCvsCent(String yuan1, String yuan2) {
        return caculateMoney.toNet(yuan(yuan1).add(yuan(yuan2)));
    }

    /**
     * 配置的日费率（万分之几）转成日费率
     */
    public float interestRate(float cfgRate) {
        return new BigDecimal(Float.toString(cfgRate)).divide(BigDecimal.valueOf(10000)).floatValue();
    }

    /**
     * 七天的费用（元，两位小数）：金额 × 7 × 日费率
     */
    public float poundage(int amountYuan, float rate) {
        return BigDecimal.valueOf(amountYuan).multiply(DAYS).multiply(new BigDecimal(Float.toString(rate)))
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 手续费（分）：七天利息加管理费，费率为万分之几
     */
    public int getHandlFee(int amountCents, int interestDay, int magFeeDay) {
        return caculateMoney.getAllFee(amountCents, interestDay, magFeeDay)
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    private BigDecimal yuan(String text) {
        if (text == null || text.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(text.trim());
    }
}
