package cn.galbetec.services.encrpty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EncrptyTest {

    @Test
    public void signIsLowercaseHexSha256() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Encrpty.sign("abc"));
        assertEquals(Encrpty.sign("time1token2{}"), Encrpty.sign("time1token2{}"));
    }

    @Test
    public void passwordDigestIsDeterministicAndSaltedWithThePhone() {
        String a = Encrpty.pwd("13800138000", "abc123");
        assertEquals(a, Encrpty.pwd("13800138000", "abc123"));
        assertEquals(Encrpty.sign("13800138000:abc123"), a);
        assertNotEquals(a, Encrpty.pwd("13900139000", "abc123"));
        assertNotEquals(a, "abc123");
    }
}
