/*
 * Holds the alarm list plus separate lists of regular and full-screen messages.
 */
package com.pridatra.notification.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Describe：通知配置实例
 */
public class NotificationConfig {
    @SerializedName("notifications")
    public List<AlarmInfo> infos;

    @SerializedName("messages")
    public List<MsgInfo> messages;

    @SerializedName("fullscreen")
    public List<MsgInfo> fullscreen;
}
