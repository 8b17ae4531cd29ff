package unnamed;

public final class cg implements dX {
    private int screen;

    public cg(int scr) {
        screen = scr;
    }

    public final void Tran_Duc_Huy() {
        if (screen == 2) {
            NotificationState.unreadCount = 0;
            MainCanvas.currentScreen = InboxScreen.getInstance();
        }
    }
}
