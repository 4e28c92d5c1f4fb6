/*
 * Wraps a JSONObject that holds the outcome of an SDK call, such as a payment or a login. Each
 * GamiSDKResultParam constant pairs a JSON key name with a fallback value. add writes a value
 * under that name and returns this for chaining, and get reads it back or returns the fallback.
 * The int constants are values meant to be stored under CODE or LOGIN_FAIL_CODE.
 */
package com.lanvevex.paysdk.model;

import com.lanvevex.common.IPublic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK的结果数据实体类
 */
public class GamiSDKResult implements IPublic {

	// 支付result 的CODE codes
	public static final int CODE_SUCCEED = 0;
	public static final int CODE_FAIL = 1;
	public static final int CODE_CANCEL = 2;
	public static final int CODE_START = 3;

	public static final GamiSDKResultParam CODE = new GamiSDKResultParam(
			"code", -1);
	public static final GamiSDKResultParam MSG = new GamiSDKResultParam("msg",
			"");
	public static final GamiSDKResultParam EXCEPTION = new GamiSDKResultParam(
			"exception", null);

	// login 的CODE codes
	public static final int LOGIN_FAIL_CODE_NORMAL_FAIL = 1;
	public static final int LOGIN_FAIL_CODE_NORMAL_FORBIDDEN = 2;
	public static final GamiSDKResultParam LOGIN_FAIL_CODE = new GamiSDKResultParam(
			"login_fail_code", -1);
	/** 账户类型 int */
	public static final GamiSDKResultParam ACCOUNT_TYPE = new GamiSDKResultParam(
			"account_type", -1);
	/** 用户uid String */
	public static final GamiSDKResultParam ACCOUNT_UID = new GamiSDKResultParam(
			"account_uid", "");
	/** 用户登录会话的token String */
	public static final GamiSDKResultParam ACCOUNT_SESSIONTOKEN = new GamiSDKResultParam(
			"account_session_token", "");
	/** 用户玩家账户昵称 String */
	public static final GamiSDKResultParam ACCOUNT_NICK_NAME = new GamiSDKResultParam(
			"account_nick_name", "");
	/** SDK注册确认 的 图片 Bitmap */
	public static final GamiSDKResultParam BITMAP_SYVOLOR_SDK_RESULT_PARAM = new GamiSDKResultParam(
			"register_confirm_bitmap", null);
	/** SDK当前登录使用用户名 String */
	public static final GamiSDKResultParam LOGIN_ACCOUNT = new GamiSDKResultParam(
			"login_account", "");
	/** 登录历史记录 */
	public static final GamiSDKResultParam LOGIN_HISTORY = new GamiSDKResultParam(
			"login_history", null);
	/**
	 * The only constructor overwrites this initializer with the caller's object, which is then
	 * shared rather than copied.
	 */
	public JSONObject jobResult = new JSONObject();

	public GamiSDKResult(JSONObject jobResult) {
		this.jobResult = jobResult;
	}

	public static GamiSDKResult create(JSONObject jobResult) {
		return new GamiSDKResult(jobResult);
	}

	public GamiSDKResult add(GamiSDKResultParam key, Object value) {
		try {
			// In org.json a null value removes the key, so a later get falls back to the default;
			// a JSONException is only logged.
			this.jobResult.put(key.getKey(), value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public Object get(GamiSDKResultParam key) {
		try {
			// A missing key throws JSONException, so get(CODE) on an empty object returns -1; a
			// null key also ends in the catch and returns null.
			return jobResult.get(key.getKey());
		} catch (Exception e) {
			if (key != null) {
				return key.getDefaultValue();
			}
		}
		return null;
	}

}
