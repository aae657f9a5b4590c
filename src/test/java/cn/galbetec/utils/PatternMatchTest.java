package cn.galbetec.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PatternMatchTest {

    private final PatternMatch match = PatternMatch.getNewInStance();

    @Test
    public void mobileIsElevenDigitsStartingWith13To19() {
        assertTrue(match.matchMobile("13800138000"));
        assertTrue(match.matchMobile("19912345678"));
        assertFalse(match.matchMobile("12800138000"));
        assertFalse(match.matchMobile("1380013800"));
        assertFalse(match.matchMobile("138001380001"));
        assertFalse(match.matchMobile("138 0013 800"));
        assertFalse(match.matchMobile(null));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(match.matchPassword("abc123"));
        assertTrue(match.matchPassword("ABCDEFGH12345678"));
        assertFalse(match.matchPassword("abc12"));
        assertFalse(match.matchPassword("ABCDEFGH123456789"));
        assertFalse(match.matchPassword("abc 123"));
        assertFalse(match.matchPassword("abc_123"));
        assertFalse(match.matchPassword(null));
    }
}
