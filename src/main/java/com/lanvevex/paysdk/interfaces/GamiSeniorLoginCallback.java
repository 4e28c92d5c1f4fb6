package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

/**
 * A senior login ends in one of four outcomes: success, failure with a status code, cancel, or
 * forbidden.
 */
public interface GamiSeniorLoginCallback extends IPublic {
    /**
     * 仅适用于高级登录。登录成功。
     */
    void onLoginSucceed(int status, String userId, String token, String platForm);

    /**
     * 仅适用于高级登录。登录失败。
     *
     * @param status 状态码
     * @param error  错误信息
     */
    void onLoginFail(int status, String error);

    /**
     * 仅适用于高级登录。登录被取消。
     */
    void onLoginCancel();

    /**
     * 仅适用于高级登录。登录被禁用。
     */
    void onLoginForbidden();
}
