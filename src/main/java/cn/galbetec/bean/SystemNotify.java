package cn.galbetec.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One pushed system message as stored on the phone; isread "1" means not read yet.
 */
@Entity
public class SystemNotify {
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String content;
    private String bText;
    private String mTitle;
    private String appUrl;
    private String logo;
    private String phone;
    private String type;
    private String date;
    private String isread;

    public SystemNotify(Long id, String title, String content, String bText, String mTitle, String appUrl, String logo, String phone, String type, String date, String isread) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.bText = bText;
        this.mTitle = mTitle;
        this.appUrl = appUrl;
        this.logo = logo;
        this.phone = phone;
        this.type = type;
        this.date = date;
        this.isread = isread;
    }

    public SystemNotify() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBText() {
        return this.bText;
    }

    public void setBText(String bText) {
        this.bText = bText;
    }

    public String getMTitle() {
        return this.mTitle;
    }

    public void setMTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsread() {
        return this.isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }
}
