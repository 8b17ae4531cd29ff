package unnamed;

public final class b implements Runnable {
    public static boolean Tran_Duc_Huy_2;
    private int mode;

    public b(int m) {
        mode = m;
    }

    public static boolean Tran_Duc_Huy(int map) {
        return World.mapId == map;
    }

    public final void run() {
        while (mode == 6 ? hf.b_3 : Tran_Duc_Huy_2) {
            if (mode == 2) {
                AutoPlayThread.runRoutine();
            } else if (mode == 3) {
                AutoPlayThread.runQuestStep();
            } else {
                hg.sell();
            }
            AutoPlayThread.sleep(mode == 6 ? 100L : 1000L);
        }
    }
}
