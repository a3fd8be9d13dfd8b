/*
 * Serializable user record exposing userId, status, avatar, nickname and description as public
 * fields.
 */
package com.kd.dfyh.bean;

import java.io.Serializable;

public class BokeUserInfo implements Serializable {
    public int userId;
    public int status;
    public String avatar;
    public String nickname;
    public String description;
}
