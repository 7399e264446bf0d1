/*
 * Pairs a message id and notification value with per-language contents.
 */
package com.pridatra.notification.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MsgInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("notification")
    public int notification;
    @SerializedName("contents")
    public List<MsgContent> contents;
}
