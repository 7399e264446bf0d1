/*
 * Pairs a message id and notification value with per-language contents.
 */
package com.pridatra.notification.model;

import java.util.List;

import z3.c_2;

public class MsgInfo {
    @c_2("id")
    public int id;
    @c_2("notification")
    public int notification;
    @c_2("contents")
    public List<MsgContent> contents;
}
