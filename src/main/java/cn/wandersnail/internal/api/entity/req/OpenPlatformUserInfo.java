/*
 * Profile fields shared by the BaiDu, DouYin, Tencent and WeiBo request classes: city, figure URL,
 * nickname, province and sex. Every accessor is final, so subclasses inherit these unchanged and
 * add only their own identifiers. All fields start null, and setters store values without any
 * check.
 */
package cn.wandersnail.internal.api.entity.req;

import annotations.Nullable2;

// openPlatform user info
public class OpenPlatformUserInfo {
    @Nullable2
    private String city;
    @Nullable2
    private String figureUrl;
    @Nullable2
    private String nickname;
    @Nullable2
    private String province;
    /**
     * Boxed Integer, so an unset value stays null instead of defaulting to 0; no meaning is given
     * to particular numbers here.
     */
    @Nullable2
    private Integer sex;

    @Nullable2
    public final String getCity() {
        return city;
    }

    @Nullable2
    public final String getFigureUrl() {
        return figureUrl;
    }

    @Nullable2
    public final String getNickname() {
        return nickname;
    }

    @Nullable2
    public final String getProvince() {
        return province;
    }

    @Nullable2
    public final Integer getSex() {
        return sex;
    }

    public final void setCity(@Nullable2 String city) {
        this.city = city;
    }

    public final void setFigureUrl(@Nullable2 String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public final void setNickname(@Nullable2 String nickname) {
        this.nickname = nickname;
    }

    public final void setProvince(@Nullable2 String province) {
        this.province = province;
    }

    public final void setSex(@Nullable2 Integer sex) {
        this.sex = sex;
    }
}
