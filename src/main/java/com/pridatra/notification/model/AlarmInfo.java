/*
 * Holds one alarm entry: its id, trigger hour and minute, click and send event names, and the loop
 * and full-screen flags.
 */
package com.pridatra.notification.model;

import z3.c_2;

/**
 * Describe：闹钟实例
 */
public class AlarmInfo {
    @c_2("id")
    public int id;
    @c_2("hour")
    public int hour;
    @c_2("minute")
    public int minute;
    @c_2("clickEvent")
    public String clickEvent;
    @c_2("sendEvent")
    public String sendEvent;
    @c_2("loop")
    public boolean loop;
    @c_2("supportFullScreen")
    public boolean supportFullScreen;
}
