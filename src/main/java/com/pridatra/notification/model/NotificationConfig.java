/*
 * Holds the alarm list plus separate lists of regular and full-screen messages.
 */
package com.pridatra.notification.model;

import java.util.List;

import z3.c_2;

/**
 * Describe：通知配置实例
 */
public class NotificationConfig {
    @c_2("notifications")
    public List<AlarmInfo> infos;

    @c_2("messages")
    public List<MsgInfo> messages;

    @c_2("fullscreen")
    public List<MsgInfo> fullscreen;
}
