/*
 * Holds a message's title and text for a single language.
 */
package com.pridatra.notification.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describe：消息实例
 */
public class MsgContent {
    @SerializedName("language")
    public String language;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
}
