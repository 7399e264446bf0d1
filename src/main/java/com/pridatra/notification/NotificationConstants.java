/*
 * Declares a final class that has no fields, methods or constants.
 */
package com.pridatra.notification;

public final class NotificationConstants {
}
