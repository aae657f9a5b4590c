package cn.galbetec.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyDecimalTest {

    private final MoneyDecimal money = MoneyDecimal.getNewInStance();

    @Test
    public void centsToYuanShowsZeroAsZero() {
        assertEquals("0", money.twoDecimal(0));
        assertEquals("0.05", money.twoDecimal(5));
        assertEquals("18.01", money.twoDecimal(1801));
        assertEquals("1000.00", money.twoDecimal(100000));
    }

    @Test
    public void yuanToCentsRoundsHalfUpAndSums() {
        assertEquals("1801", money.dollarCvsCent("18.01"));
        assertEquals("1", money.dollarCvsCent("0.005"));
        assertEquals("0", money.dollarCvsCent("0"));
        assertEquals("101801", money.dollarCvsCent("1000.00", "18.01"));
    }

    @Test
    public void feesAreSevenDaysAtRatesPerTenThousand() {
        assertEquals(0.0015f, money.interestRate(15), 0f);
        assertEquals(10.5f, money.poundage(1000, money.interestRate(15)), 0f);
        // 1000 yuan, 15 + 10 per 10000 a day, 7 days: 17.50 yuan
        assertEquals(1750, money.getHandlFee(100000, 15, 10));
        // 333 yuan: 5.8275 yuan rounds to 583 cents
        assertEquals(583, money.getHandlFee(33300, 15, 10));
    }
}
