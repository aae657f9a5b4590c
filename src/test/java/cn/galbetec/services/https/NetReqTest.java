package cn.galbetec.services.https;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import cn.galbetec.data.param.GetCustInfoByTokenParam;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.backend.StubBackend;
import cn.galbetec.framework.App;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.commons.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetReqTest {
    private final StubBackend backend = new StubBackend();
    private Activity activity;
    /** What reached the NetCall: the reply, or the Response handed to error ("none" for null). */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        App.setApiAddress(backend.start() + "/appservice");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseService.getInstance().APP = activity;
        BaseService.getInstance().body = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Object ask(String token) throws InterruptedException {
        BaseService.getInstance().TOKEN = token;
        GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
        param.data = new LoginByPhoneVo();
        new NetReq(activity).req(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
            @Override
            public void back(GetCustInfoByTokenParam reply) {
                result.set(reply.data);
            }

            @Override
            public void error(Response response) {
                super.error(response);
                result.set(response == null ? "none" : response);
            }
        });
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void signedCallReachesBack() throws Exception {
        String token = backend.register("13800138000", "abc123");
        LoginByPhoneVo reply = (LoginByPhoneVo) ask(token);
        assertEquals("13800138000", reply.body.phoneNo);
    }

    @Test
    public void status100EndsTheSession() throws Exception {
        String old = backend.register("13800138000", "abc123");
        backend.login("13800138000", "abc123");
        activity.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", old).apply();
        assertEquals("none", ask(old));
        assertEquals("", BaseService.getInstance().TOKEN);
        assertNull(BaseService.getInstance().body);
        assertEquals("", activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void httpErrorReachesError() throws Exception {
        backend.handlers.put("toa.getCustInfoByToken", call -> {
            throw new IllegalStateException("down");
        });
        assertEquals("500", ((Response) ask("")).statusCode);
    }
}
