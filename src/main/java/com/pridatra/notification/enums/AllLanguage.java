/*
 * The languages the game can set with updateLanguage. The stored code is a constant's name, and
 * the message contents of the config name their language the same way.
 */
package com.pridatra.notification.enums;

public enum AllLanguage {
    English,
    Spanish,
    French,
    Portuguese,
    Indonesian,
    Vietnamese,
    Malaysia,
    Turkish,
    Russian,
    Thai,
    Ukrainian,
    German,
    Italian,
    Japanese,
    Korean,
    TraditionalChinese,
    SimplifiedChinese
}
