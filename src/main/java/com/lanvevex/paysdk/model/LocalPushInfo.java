/*
 * Describes one local notification: large, small and content images, each as a URL and a file
 * path, plus a message id, group id, start time, interval, repeat count, title, body, and a click
 * action chosen from the ACTION_ constants with its URI. Instances come only from the nested
 * Builder, whose setters each store one value and return the builder. Its build copies every
 * builder field into a new object through the private constructor. Fields stay public and mutable
 * after building, so a built instance can still be changed directly.
 */
package com.lanvevex.paysdk.model;

import com.lanvevex.common.IPublic;

/**
 * 本地推送信息实体类
 */
public class LocalPushInfo implements IPublic {

    /**
     * 立即启动应用程序
     */
    public static final int ACTION_OPEN_APP = 0;
    /**
     * 打开指定链接
     */
    public static final int ACTION_OPEN_URL = 1;
    /**
     * 启动DeepLink
     */
    public static final int ACTION_OPEN_DEEPLINK = 2;
    /**
     * 大图地址
     */
    public String bigIconUrl = "";
    /**
     * 大图保存到的文件路径
     */
    public String bigIconFilePath = "";
    /**
     * 小图地址
     */
    public String smallIconUrl = "";
    /**
     * 小图保存到文件的路径
     */
    public String smallIconFilePath = "";
    /**
     * 缩略图地址
     */
    public String contentImageUrl = "";
    /**
     * 缩略图保存的文件路径
     */
    public String contentImageFilePath = "";
    /**
     * 消息ID
     */
    public String messageId = "";
    /**
     * 消息分组ID
     */
    public int groupId = 0;
    /**
     * 起始时间
     */
    public long startTime = 0;
    /**
     * 时间间隔
     */
    public long timeInterval = 0;
    /**
     * 重复次数
     */
    public int repeat = 0;
    /**
     * 消息标题
     */
    public String title = "";
    /**
     * 内容
     */
    public String body = "";
    /**
     * 点击后执行动作
     */
    public int actionType = 0;
    /**
     * 点击后执行的路径
     */
    public String actionURI = "";

    /**
     * Copies all fifteen builder fields, so the empty-string and zero defaults declared above are
     * replaced even when a builder value was never set. An unset string on the builder arrives
     * here as null, except actionURI, which the builder itself starts at the empty string.
     */
    private LocalPushInfo(Builder builder) {
        this.bigIconFilePath = builder.bigIconFilePath;
        this.bigIconUrl = builder.bigIconUrl;
        this.smallIconFilePath = builder.smallIconFilePath;
        this.smallIconUrl = builder.smallIconUrl;
        this.contentImageFilePath = builder.contentImageFilePath;
        this.contentImageUrl = builder.contentImageUrl;
        this.messageId = builder.messageId;
        this.groupId = builder.groupId;
        this.startTime = builder.startTime;
        this.timeInterval = builder.timeInterval;
        this.repeat = builder.repeat;
        this.title = builder.title;
        this.body = builder.body;
        this.actionType = builder.actionType;
        this.actionURI = builder.actionURI;
    }

    /**
     * 获取大图文件
     */
    public String getBigIconFilePath() {
        // Getters return the stored references; actionType and actionURI have no getter and are
        // read through their public fields.
        return bigIconFilePath;
    }

    /**
     * 获取大图地址
     */
    public String getBigIconUrl() {
        return bigIconUrl;
    }

    /**
     * 获取消息内容
     */
    public String getBody() {
        return body;
    }

    /**
     * 获取缩略图文件路径
     */
    public String getContentImageFilePath() {
        return contentImageFilePath;
    }

    /**
     * 获取缩略图地址
     */
    public String getContentImageUrl() {
        return contentImageUrl;
    }

    /**
     * 获取分组id
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * 获取消息ID
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * 获取重复次数
     */
    public int getRepeat() {
        return repeat;
    }

    /**
     * 获取小图文件路径
     */
    public String getSmallIconFilePath() {
        return smallIconFilePath;
    }

    /**
     * 获取小图地址
     */
    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    /**
     * 获取开始时间
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取重复间隔
     */
    public long getTimeInterval() {
        return timeInterval;
    }

    /**
     * 获取消息标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * Collects values one field at a time before build. Some setter names differ from the fields
     * they fill: bigIconPath fills bigIconFilePath, and contentImagePath fills
     * contentImageFilePath.
     */
    public static class Builder implements IPublic {

        public String bigIconUrl;
        public String bigIconFilePath;
        public String smallIconUrl;
        public String smallIconFilePath;
        public String contentImageUrl;
        public String contentImageFilePath;
        public String messageId;
        public int groupId;
        public long startTime;
        public long timeInterval;
        public int repeat;
        public String title;
        public String body;
        /**
         * actionType starts at 0, which equals ACTION_OPEN_APP, so a notification built without
         * calling actionType opens the app; all other fields except actionURI start at Java's
         * defaults of null or zero.
         */
        public int actionType = 0;
        public String actionURI = "";

        public static Builder create() {
            return new Builder();
        }

        public Builder bigIconPath(String bigIconPath) {
            this.bigIconFilePath = bigIconPath;
            return this;
        }

        public Builder bigIconUrl(String bigIconUrl) {
            this.bigIconUrl = bigIconUrl;
            return this;
        }

        public Builder actionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder actionURI(String actionURI) {
            this.actionURI = actionURI;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        /**
         * Each call makes a new LocalPushInfo from the builder's current values, so the builder
         * can be reused, and later changes to it do not reach instances already built.
         */
        public LocalPushInfo build() {
            return new LocalPushInfo(this);
        }

        public Builder contentImagePath(String contentImagePath) {
            this.contentImageFilePath = contentImagePath;
            return this;
        }

        public Builder contentImageUrl(String contentImageUrl) {
            this.contentImageUrl = contentImageUrl;
            return this;
        }

        public Builder groupId(int groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder repeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Builder smallIconFilePath(String smallIconFilePath) {
            this.smallIconFilePath = smallIconFilePath;
            return this;
        }

        public Builder smallIconUrl(String smallIconUrl) {
            this.smallIconUrl = smallIconUrl;
            return this;
        }

        /**
         * startTime, timeInterval and repeat are stored as given with no range check; how they
         * drive scheduling is left to the code that reads them.
         */
        public Builder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder timeInterval(long timeInterval) {
            this.timeInterval = timeInterval;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

    }
}
