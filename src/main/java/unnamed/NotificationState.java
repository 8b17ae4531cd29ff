/*
 * Unread mail counter shown by GameScreen and zeroed when the inbox opens.
 */
package unnamed;

public final class NotificationState {
    public static int unreadCount;
}
