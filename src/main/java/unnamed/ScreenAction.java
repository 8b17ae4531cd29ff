/*
 * Menu action that switches screens; only code 2 acts, clearing the unread count and showing the
 * inbox.
 */
package unnamed;

public final class ScreenAction implements Action {
    private int screen;

    public ScreenAction(int scr) {
        screen = scr;
    }

    public final void perform() {
        if (screen == 2) {
            NotificationState.unreadCount = 0;
            MainCanvas.currentScreen = InboxScreen.getInstance();
        }
    }
}
