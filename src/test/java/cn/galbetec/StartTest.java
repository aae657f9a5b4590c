package cn.galbetec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galbetec.activity.GuideActivity;
import cn.galbetec.activity.MainActivity;
import cn.galbetec.activity.SplashActivity;
import cn.galbetec.backend.StubBackend;
import cn.galbetec.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final StubBackend backend = new StubBackend();

    @Before
    public void setUp() throws Exception {
        System.setProperty("galbetec.discovery", backend.start());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstRunGoesFromSplashThroughGuideToLoggedOutHome() {
        Phone phone = new Phone();
        assertEquals(GuideActivity.class, phone.launch(SplashActivity.class).getClass());
        phone.page("vp_guide", 3);
        assertEquals(MainActivity.class, phone.tap("tv_start_huajinbao").getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("5000.00"));
        assertTrue(phone.texts().contains("暂无还款"));
        // The guide is shown once: the next start goes straight home.
        assertEquals(MainActivity.class, phone.launch(SplashActivity.class).getClass());
    }
}
