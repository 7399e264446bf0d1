/*
 * Holds one alarm entry: its id, trigger hour and minute, click and send event names, and the loop
 * and full-screen flags.
 */
package com.pridatra.notification.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describe：闹钟实例
 */
public class AlarmInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("hour")
    public int hour;
    @SerializedName("minute")
    public int minute;
    @SerializedName("clickEvent")
    public String clickEvent;
    @SerializedName("sendEvent")
    public String sendEvent;
    @SerializedName("loop")
    public boolean loop;
    @SerializedName("supportFullScreen")
    public boolean supportFullScreen;
}
