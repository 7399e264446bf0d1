/*
 * Holds a message's title and text for a single language.
 */
package com.pridatra.notification.model;

import z3.c_2;

/**
 * Describe：消息实例
 */
public class MsgContent {
    @c_2("language")
    public String language;
    @c_2("title")
    public String title;
    @c_2("message")
    public String message;
}
