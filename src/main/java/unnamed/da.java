package unnamed;

public final class da implements dX {
    private int action;

    public da(int act) {
        action = act;
    }

    public final void Tran_Duc_Huy() {
        AutoPlayThread.pendingFlags[action] = true;
    }
}
