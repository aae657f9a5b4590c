package cn.galbetec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardValidateTest {

    @Test
    public void idNumberNeedsLengthDateAndCheckDigit() throws Exception {
        assertEquals("", IdCardValidate.IDCardValidate("11010519491231002X"));
        assertEquals("", IdCardValidate.IDCardValidate("11010519491231002x"));
        assertNotEquals("", IdCardValidate.IDCardValidate("110105194912310021"));
        assertEquals("身份证生日无效。", IdCardValidate.IDCardValidate("110105194902300020"));
        assertNotEquals("", IdCardValidate.IDCardValidate("11010519491231002"));
        assertNotEquals("", IdCardValidate.IDCardValidate("00010519491231002X"));
    }

    @Test
    public void nameIsTwoToFifteenChineseCharacters() {
        assertTrue(IdCardValidate.isName("张三"));
        assertTrue(IdCardValidate.isName("阿依古丽·买买提"));
        assertFalse(IdCardValidate.isName("张"));
        assertFalse(IdCardValidate.isName("Tom"));
        assertFalse(IdCardValidate.isName("张三1"));
        assertFalse(IdCardValidate.isName("一二三四五六七八九十一二三四五六"));
    }
}
