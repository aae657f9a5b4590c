package cn.galbetec.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The stub backend's handlers for accounts: sign up, log in, codes, passwords.
 * Passwords arrive as the app's digest (Encrpty.pwd) and are compared as such.
 */
final class AccountApi {
    private static final int REGISTER = 1;
    private static final int RESET = 2;

    private AccountApi() {
    }

    static void install(StubBackend backend) {
        // {phoneNo, type}: type 1 signs a new phone up, type 2 resets a known phone's password.
        backend.handlers.put("toa.getVerificationCode", call -> {
            String phone = required(call.req, "phoneNo", "请输入手机号码");
            int type = call.req.getIntValue("type");
            if (type != REGISTER && type != RESET) {
                throw new StubBackend.Fail(1, "验证码类型有误");
            }
            known(backend, phone, type == RESET);
            backend.sendCode(phone, type);
            return null;
        });
        // {phoneNo, verificationCode, password, clientid}: the new customer, logged in.
        backend.handlers.put("toa.registerAppCust", call -> {
            String phone = required(call.req, "phoneNo", "请输入手机号码");
            String pwd = required(call.req, "password", "请输入密码");
            known(backend, phone, false);
            backend.checkCode(phone, REGISTER, call.req.getString("verificationCode"));
            StubBackend.Customer c = backend.newCustomer(phone, pwd);
            c.clientid = call.req.getString("clientid");
            return c.body;
        });
        // {phoneNo, password, clientid}: a new session; the customer's former token gets status 100.
        backend.handlers.put("toa.loginByPhone", call -> {
            StubBackend.Customer c = backend.customers.get(call.req.getString("phoneNo"));
            if (c == null || !c.pwd.equals(call.req.getString("password"))) {
                throw new StubBackend.Fail(1, "手机号或密码错误");
            }
            if (!empty(call.req.getString("clientid"))) {
                c.clientid = call.req.getString("clientid");
            }
            backend.newSession(c);
            return c.body;
        });
        // {phoneNo, verificationCode, password}: a type 2 code sets a new password.
        backend.handlers.put("toa.resetCustPassword", call -> {
            String phone = required(call.req, "phoneNo", "请输入手机号码");
            String pwd = required(call.req, "password", "请输入新的密码");
            known(backend, phone, true);
            backend.checkCode(phone, RESET, call.req.getString("verificationCode"));
            backend.customers.get(phone).pwd = pwd;
            return null;
        });
        // {oldPassword, newPassword} of the logged-in customer.
        backend.handlers.put("toa.modifyCustPassword", call -> {
            StubBackend.Customer c = call.customer();
            if (!c.pwd.equals(call.req.getString("oldPassword"))) {
                throw new StubBackend.Fail(1, "原密码错误");
            }
            c.pwd = required(call.req, "newPassword", "请输入新密码");
            return null;
        });
    }

    private static String required(JSONObject req, String key, String message) {
        String value = req.getString(key);
        if (empty(value)) {
            throw new StubBackend.Fail(1, message);
        }
        return value;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Refuses a phone that has (or, for registered false, has not) signed up. */
    private static void known(StubBackend backend, String phone, boolean registered) {
        if (backend.customers.containsKey(phone) != registered) {
            throw new StubBackend.Fail(1, registered ? "该手机号未注册" : "该手机号已注册");
        }
    }
}
