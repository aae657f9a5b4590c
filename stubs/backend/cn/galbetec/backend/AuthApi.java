package cn.galbetec.backend;

import cn.galbetec.utils.IdCardValidate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The stub backend's handlers for the verification centre and its checks. The review is
 * done at once, as a reviewer would decide on the data: identity passes with a valid ID number, a
 * Chinese name and three images stored here; carrier and Alipay pass when the app reports their
 * web flow finished ("select" for the order), "drop" discards it; basic info needs two distinct
 * contacts; the bank card is bound with the SMS code sent for its order. The statuses live in the
 * customer's profile (0 none, 1 under review, 2 passed, 3 failed), the submitted data in details,
 * whose auditStatus is the review's outcome: 2 passed, 3 refused for good (no retry), 4 failed
 * but may be tried again.
 */
final class AuthApi {
    /** The kind of SMS code a card binding sends (1 and 2 are sign-up and reset). */
    static final int CARD_SMS = 3;
    private static final String[][] BANKS = {{"622202", "中国工商银行"}, {"622848", "中国农业银行"},
            {"621700", "中国建设银行"}, {"621661", "中国银行"}, {"622588", "招商银行"}, {"622262", "交通银行"}};

    /** A verification order: the web flow of carrier/alipay, or a card binding. */
    private static class Order {
        StubBackend.Customer customer;
        String product;
        String time;
        String cardNo;
        String mobile;
        String code;
    }

    private final StubBackend backend;
    private final Map<String, Order> orders = new HashMap<>(); // by bizNo
    private final Map<StubBackend.Customer, Map<String, JSONObject>> details = new HashMap<>();
    private final Map<StubBackend.Customer, JSONArray> addrbooks = new HashMap<>();
    private int seq;

    private AuthApi(StubBackend backend) {
        this.backend = backend;
    }

    static void install(StubBackend backend) {
        AuthApi api = new AuthApi(backend);
        backend.handlers.put("toa.processBizFlow", api::processBizFlow);
        backend.handlers.put("toa.submitCertify", api::submitCertify);
        backend.handlers.put("toa.submitAddrbook", api::submitAddrbook);
        backend.handlers.put("toa.createMoxieAuthOrder", api::createMoxieAuthOrder);
        backend.handlers.put("toa.submitElinkman", api::submitElinkman);
        backend.handlers.put("toa.createCardOrder", api::createCardOrder);
        backend.handlers.put("toa.sendCardSms", api::sendCardSms);
        backend.handlers.put("toa.submitCardBind", api::submitCardBind);
        backend.handlers.put("toa.submitZfbCertify", api::submitZfbCertify);
        backend.handlers.put("toa.getAuthDetail", api::getAuthDetail);
        backend.handlers.put("tob.getAllDiversionList", api::getAllDiversionList);
    }

    /** The statuses; with a bizNo first "select" (the web flow finished) or "drop" that order. */
    private Object processBizFlow(StubBackend.Call call) {
        StubBackend.Customer c = call.customer();
        String bizNo = call.req.getString("bizNo");
        if (bizNo != null) {
            Order order = order(c, bizNo, null);
            String operate = call.req.getString("operate");
            if ("drop".equals(operate)) {
                orders.remove(bizNo);
            } else if ("select".equals(operate) && !"bankcard".equals(order.product)) {
                orders.remove(bizNo);
                boolean carrier = "carrier".equals(order.product);
                JSONObject d = detail(c, carrier ? "carrier" : "zfb", order.time, 2, null);
                if (carrier) {
                    d.put("phoneNo", c.body.phoneNo);
                    c.body.mobileStatus = 2;
                } else {
                    c.body.zfbStatus = 2;
                }
            } else {
                throw new StubBackend.Fail(1, "不支持的操作");
            }
        }
        JSONObject body = new JSONObject(true);
        body.put("certStatus", c.body.certificationStatus);
        body.put("cardStatus", c.body.cardBindStatus);
        body.put("carrierStatus", c.body.mobileStatus);
        body.put("zfbStatus", c.body.zfbStatus);
        body.put("hasElinkman", c.body.hasElinkman);
        return body;
    }

    private Object submitCertify(StubBackend.Call call) {
        StubBackend.Customer c = owner(call);
        if (c.body.certificationStatus == 2) {
            throw new StubBackend.Fail(1, "实名认证已通过");
        }
        String name = call.req.getString("custName");
        String id = String.valueOf(call.req.getString("cardNumber")).toUpperCase();
        String remark;
        try {
            remark = IdCardValidate.IDCardValidate(id);
        } catch (ParseException e) {
            remark = "身份证号码无效";
        }
        if (remark.isEmpty() && (name == null || !IdCardValidate.isName(name))) {
            remark = "姓名不正确";
        }
        for (String img : new String[]{"img1", "img2", "img3"}) {
            if (remark.isEmpty() && !stored(call.req.getString(img))) {
                remark = "身份证照片不完整";
            }
        }
        for (StubBackend.Customer other : backend.customers.values()) {
            JSONObject cert = details.containsKey(other) ? details.get(other).get("cert") : null;
            if (remark.isEmpty() && other != c && cert != null && id.equals(cert.getString("idCard"))
                    && other.body.certificationStatus == 2) {
                remark = "该身份证已被其他账号认证";
            }
        }
        JSONObject d = detail(c, "cert", now(), remark.isEmpty() ? 2 : remark.contains("其他账号") ? 3 : 4, remark);
        d.put("name", name);
        d.put("idCard", id);
        d.put("regCity", call.req.getString("regCity"));
        d.put("regAddress", call.req.getString("regAddress"));
        for (String img : new String[]{"img1", "img2", "img3"}) {
            d.put(img, call.req.getString(img));
        }
        c.body.certificationStatus = remark.isEmpty() ? 2 : 3;
        if (remark.isEmpty()) {
            c.body.custName = name;
        }
        return null;
    }

    private Object submitAddrbook(StubBackend.Call call) {
        StubBackend.Customer c = owner(call);
        JSONArray list = call.req.getJSONArray("list");
        addrbooks.put(c, list != null ? list : new JSONArray());
        c.body.addrbookStatus = 1;
        return null;
    }

    /** Opens a web verification (carrier or alipay) on this server's page for it. */
    private Object createMoxieAuthOrder(StubBackend.Call call) {
        StubBackend.Customer c = call.customer();
        String product = call.req.getString("productCode");
        if (!"carrier".equals(product) && !"alipay".equals(product)) {
            throw new StubBackend.Fail(1, "不支持的认证类型");
        }
        if ("carrier".equals(product) && c.body.addrbookStatus == 0) {
            throw new StubBackend.Fail(1, "请先上传通讯录");
        }
        if (("carrier".equals(product) ? c.body.mobileStatus : c.body.zfbStatus) == 2) {
            throw new StubBackend.Fail(1, "已认证，无需重复认证");
        }
        String bizNo = newOrder(c, product, "MX");
        JSONObject body = new JSONObject(true);
        body.put("bizNo", bizNo);
        body.put("bizURL", backend.base + "/mobile/moxie?bizNo=" + bizNo + "&type=" + product);
        return body;
    }

    private Object submitElinkman(StubBackend.Call call) {
        StubBackend.Customer c = owner(call);
        JSONArray persons = call.req.getJSONArray("persons");
        if (persons == null || persons.size() != 2) {
            throw new StubBackend.Fail(1, "请填写两位紧急联系人");
        }
        Set<String> names = new HashSet<>();
        Set<String> phones = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            JSONObject p = persons.getJSONObject(i);
            String phone = p.getString("phoneNo");
            if (empty(p.getString("name")) || empty(p.getString("relation")) || phone == null || !phone.matches("1\\d{10}")) {
                throw new StubBackend.Fail(1, "紧急联系人信息不完整");
            }
            if (!names.add(p.getString("name")) | !phones.add(phone) || phone.equals(c.body.phoneNo)) {
                throw new StubBackend.Fail(1, "紧急联系人不能重复");
            }
        }
        if (empty(call.req.getString("rProvice")) || empty(call.req.getString("rAddr"))) {
            throw new StubBackend.Fail(1, "请填写常用地址");
        }
        JSONObject d = detail(c, "elinkman", now(), 2, null);
        d.putAll(call.req);
        c.body.hasElinkman = 1;
        return null;
    }

    private Object createCardOrder(StubBackend.Call call) {
        StubBackend.Customer c = call.customer();
        if (c.body.certificationStatus != 2) {
            throw new StubBackend.Fail(1, "请先进行实名认证");
        }
        JSONObject body = new JSONObject(true);
        body.put("bizNo", newOrder(c, "bankcard", "BK"));
        return body;
    }

    /** Sends the binding code for the order's card to the reserved mobile (it goes to the log). */
    private Object sendCardSms(StubBackend.Call call) {
        Order order = order(call.customer(), call.req.getString("bizNo"), "bankcard");
        String card = String.valueOf(call.req.getString("cardNo")).replace(" ", "");
        String mobile = call.req.getString("mobile");
        if (!card.matches("\\d{15,19}")) {
            throw new StubBackend.Fail(1, "银行卡号不正确");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StubBackend.Fail(1, "手机号码不正确");
        }
        order.cardNo = card;
        order.mobile = mobile;
        order.code = backend.sendCode(mobile, CARD_SMS);
        return null;
    }

    /** Binds with the order's code: a card failing its check digit is refused by the bank (3). */
    private Object submitCardBind(StubBackend.Call call) {
        StubBackend.Customer c = call.customer();
        String bizNo = call.req.getString("bizNo");
        Order order = order(c, bizNo, "bankcard");
        if (order.code == null) {
            throw new StubBackend.Fail(1, "请先获取验证码");
        }
        if (!String.valueOf(call.req.getString("cardNo")).equals(order.cardNo)
                || !String.valueOf(call.req.getString("mobile")).equals(order.mobile)) {
            throw new StubBackend.Fail(1, "银行卡或手机号与验证码不符");
        }
        if (!order.code.equals(call.req.getString("code"))) {
            throw new StubBackend.Fail(1, "验证码错误");
        }
        orders.remove(bizNo);
        boolean ok = luhn(order.cardNo);
        String bank = "银行卡";
        for (String[] b : BANKS) {
            bank = order.cardNo.startsWith(b[0]) ? b[1] : bank;
        }
        JSONObject d = detail(c, "bank", order.time, ok ? 2 : 4, ok ? null : "银行卡信息校验失败");
        d.put("bankName", bank);
        d.put("cardNo", order.cardNo);
        d.put("mobile", order.mobile);
        d.put("addTime", ok ? d.getString("successTime") : null);
        d.put("submitTime", d.getString("commitTime"));
        d.put("code", ok ? 2 : 3);
        d.put("message", ok ? "绑卡成功" : "绑卡失败: 银行卡信息校验失败");
        c.body.cardBindStatus = ok ? 2 : 3;
        if (ok) {
            c.body.bankName = bank;
            c.body.cardNumber = order.cardNo;
        }
        return d;
    }

    private Object submitZfbCertify(StubBackend.Call call) {
        StubBackend.Customer c = owner(call);
        String account = call.req.getString("loginName");
        if (account == null || !account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[A-Za-z]+")) {
            throw new StubBackend.Fail(1, "支付宝账号不正确");
        }
        if (empty(call.req.getString("loginPwd"))) {
            throw new StubBackend.Fail(1, "请输入支付宝密码");
        }
        detail(c, "zfb", now(), 2, null).put("alipayAccount", account);
        c.body.zfbStatus = 2;
        return null;
    }

    /** What was submitted for the type, with its times and review (no body when nothing was). */
    private Object getAuthDetail(StubBackend.Call call) {
        Map<String, JSONObject> mine = details.get(call.customer());
        return mine != null ? mine.get(call.req.getString("authType")) : null;
    }

    private Object getAllDiversionList(StubBackend.Call call) {
        JSONArray list = new JSONArray();
        String[] names = "1".equals(call.req.getString("type")) ? new String[]{"花呗分期", "闪电借款", "信用卡管家"} : new String[0];
        for (int i = 0; i < names.length; i++) {
            JSONObject app = new JSONObject(true);
            app.put("appLogo", backend.base + "/files/app" + (i + 1) + ".png");
            app.put("appName", names[i]);
            app.put("appUrl", backend.base + "/mobile/app-down?id=" + (i + 1));
            list.add(app);
        }
        return list;
    }

    /** The logged-in customer, who must be the custId the request names. */
    private static StubBackend.Customer owner(StubBackend.Call call) {
        StubBackend.Customer c = call.customer();
        if (!c.body.custId.equals(call.req.getString("custId"))) {
            throw new StubBackend.Fail(1, "用户信息不匹配");
        }
        return c;
    }

    private Order order(StubBackend.Customer c, String bizNo, String product) {
        Order order = bizNo == null ? null : orders.get(bizNo);
        if (order == null || order.customer != c || (product != null && !product.equals(order.product))) {
            throw new StubBackend.Fail(1, "订单不存在或已失效");
        }
        return order;
    }

    private String newOrder(StubBackend.Customer c, String product, String prefix) {
        Order order = new Order();
        order.customer = c;
        order.product = product;
        order.time = now();
        String bizNo = prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++seq);
        orders.put(bizNo, order);
        return bizNo;
    }

    /** A new review record of the type, replacing the former one. */
    private JSONObject detail(StubBackend.Customer c, String type, String commitTime, int status, String remark) {
        JSONObject d = new JSONObject(true);
        d.put("auditStatus", status);
        d.put("auditRemark", remark);
        d.put("commitTime", commitTime);
        d.put("successTime", status == 2 ? now() : null);
        details.computeIfAbsent(c, k -> new HashMap<>()).put(type, d);
        return d;
    }

    /** A url of a file uploaded to this server. */
    private boolean stored(String url) {
        String prefix = backend.base + "/files/";
        return url != null && url.startsWith(prefix) && backend.files.containsKey(url.substring(prefix.length()));
    }

    private static boolean luhn(String card) {
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
