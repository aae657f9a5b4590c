package cn.galbetec.services.https;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetReqTest {
    private final StubBackend backend = new StubBackend();

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void httpErrorReachesError() throws Exception {
        App.setApiAddress(backend.start() + "/appservice");
        backend.handlers.put("toa.getCustInfoByToken", call -> {
            throw new IllegalStateException("down");
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseService.getInstance().APP = activity;
        BaseService.getInstance().TOKEN = "";
        AtomicReference<Response> error = new AtomicReference<>();
        GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
        param.data = new LoginByPhoneVo();
        new NetReq(activity).req(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
            @Override
            public void back(GetCustInfoByTokenParam reply) {
            }

            @Override
            public void error(Response response) {
                super.error(response);
                error.set(response);
            }
        });
        for (int i = 0; i < 1000 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("500", error.get().statusCode);
    }
}
