/*
 * Holds the details of one purchase request: product name, server and role identity, role level,
 * subscriber id, the cporderid value, an ext string, and an integer price with a fixed-price flag.
 * Every field is public and also has a plain getter and setter, so callers may use either form.
 * Nothing validates or copies the values, and the strings stay null until they are set.
 */
package com.lanvevex.paysdk.model;

import com.lanvevex.common.IPublic;

/**
 * 支付的产品实体类
 */
public class GamiPayInfo implements IPublic {

	public String productName;
	public String serverid;
	public String servername;
	public String roleId;
	public String rolename;
	public int rolelevel;
	public String subscriberid;
	public String cporderid;
	public String ext;
	/**
	 * Price starts at 0 and priceFixed at false, so an instance whose setters were never called
	 * reports a zero, unfixed price; no unit is applied to the value here.
	 */
	public int price = 0;
	public boolean priceFixed = false;

	public String getCporderid() {
		return cporderid;
	}

	public String getExt() {
		return ext;
	}

	public int getPrice() {
		return price;
	}

	public String getProductName() {
		return productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public int getRolelevel() {
		return rolelevel;
	}

	public String getRolename() {
		return rolename;
	}

	public String getServerid() {
		return serverid;
	}

	public String getServername() {
		return servername;
	}

	public String getSubscriberid() {
		return subscriberid;
	}

	public boolean isPriceFixed() {
		return priceFixed;
	}

	public void setCporderid(String cporderid) {
		this.cporderid = cporderid;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPriceFixed(boolean priceFixed) {
		this.priceFixed = priceFixed;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRolelevel(int rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public void setSubscriberid(String subscriberid) {
		this.subscriberid = subscriberid;
	}

}
