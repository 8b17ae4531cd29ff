package unnamed;

public final class bE {
    private static bE instance = new bE();

    public static bE Tran_Duc_Huy() {
        return instance;
    }

    public final void c(int tab) {
        QuestState.getInstance().openTab(tab);
    }
}
