package cn.galbetec.backend;

import cn.galbetec.data.vo.NotifyAdVo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * The stub backend's handlers for the home screen, notices, avatar and update: the home
 * popup (the one ad on show; an empty message means none) and the customer's avatar. It also
 * serves the ad's picture and the service page's QR code under /files/.
 */
public final class HomeApi {
    /** The ad toa.getAppMsgPopup hands out; a higher adID is a new ad. */
    public long adID = 1;
    public String adMessage = "新用户首次借款，审核通过最快当天到账";
    /** A file this server serves under /files/. */
    public String adImage = "ad.png";

    private HomeApi() {
    }

    static HomeApi install(StubBackend backend) {
        HomeApi home = new HomeApi();
        backend.files.put("ad.png", png(new Color(0xFF8C00), 240, 160));
        backend.files.put("service-qr.png", png(Color.BLACK, 200, 200));
        backend.handlers.put("toa.getAppMsgPopup", call -> {
            call.customer();
            NotifyAdVo.Body ad = new NotifyAdVo().new Body();
            ad.adID = home.adID;
            ad.message = home.adMessage;
            ad.imgUrl = home.adImage == null ? "" : backend.base + "/files/" + home.adImage;
            return ad;
        });
        backend.handlers.put("toa.updateCustHeadimg", call -> {
            StubBackend.Customer c = call.customer();
            String url = call.req.getString("headimgUrl");
            if (!c.body.custId.equals(call.req.getString("custId"))) {
                throw new StubBackend.Fail(1, "客户信息不符");
            }
            if (url == null || !url.startsWith("http")) {
                throw new StubBackend.Fail(1, "头像地址有误");
            }
            c.body.headimgUrl = url;
            return null;
        });
        return home;
    }

    /** A picture: a square pattern in the colour on white. */
    private static byte[] png(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(color);
        for (int x = 0; x < width; x += 20) {
            for (int y = (x / 20) % 2 * 20; y < height; y += 40) {
                g.fillRect(x, y, 20, 20);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
