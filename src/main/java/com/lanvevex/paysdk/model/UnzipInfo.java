/*
 * Carries settings for unpacking SDK files: a target folder path, whether existing files may be
 * overwritten, whether extension files download automatically, and whether a customized Activity
 * is used. It is Serializable, so it can be passed in serialized form, and every field has a plain
 * getter and setter.
 */
package com.lanvevex.paysdk.model;

import com.lanvevex.common.IPublic;

import java.io.Serializable;

/**
 * SDK解压缩时的一些相关数据实体类
 */
public class UnzipInfo implements IPublic, Serializable {

	/**
	 * Keeping this value fixed lets earlier serialized instances still deserialize after
	 * compatible changes to the class.
	 */
	public static final long serialVersionUID = 3200994949219473533L;
	// SDK解压缩到游戏内的地址
	public String storageFolderAbsolutePath;
	// SDK是否可以自动覆盖被解压的文件 默认不允许覆盖
	public boolean enableOverride;
	// 是否需要自动下载扩展文件夹 默认是 true
	public boolean autoDownloadExtFiles = true;
	// 是否使用自定义Activity 默认false;
	public boolean useCustomizedActivtiy = false;

	public String getStorageFolderAbsolutePath() {
		return storageFolderAbsolutePath;
	}

	public boolean isAutoDownloadExtFiles() {
		return autoDownloadExtFiles;
	}

	public boolean isEnableOverride() {
		return enableOverride;
	}

	public boolean isUseCustomizedActivtiy() {
		return useCustomizedActivtiy;
	}

	public void setAutoDownloadExtFiles(boolean autoDownloadExtFiles) {
		this.autoDownloadExtFiles = autoDownloadExtFiles;
	}

	public void setEnableOverride(boolean enableOverride) {
		this.enableOverride = enableOverride;
	}

	public void setStorageFolderAbsolutePath(String storageFolderAbsolutePath) {
		this.storageFolderAbsolutePath = storageFolderAbsolutePath;
	}

	public void setUseCustomizedActivtiy(boolean useCustomizedActivtiy) {
		this.useCustomizedActivtiy = useCustomizedActivtiy;
	}

}
