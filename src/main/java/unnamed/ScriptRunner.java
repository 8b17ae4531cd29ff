/*
 * Background loop for scripts: mode 2 runs routine steps, mode 3 runs quest steps, and any other
 * mode calls AutoFishing.sell.
 */
package unnamed;

public final class ScriptRunner implements Runnable {
    public static boolean running;
    private int mode;

    public ScriptRunner(int m) {
        mode = m;
    }

    public static boolean onMap(int map) {
        return World.mapId == map;
    }

    public final void run() {
        // Mode 6 loops while Fishing.autoEnabled, with 100 ms pauses. Other modes loop while
        // running, with 1000 ms pauses.
        while (mode == 6 ? Fishing.autoEnabled : running) {
            if (mode == 2) {
                AutoPlayThread.runRoutine();
            } else if (mode == 3) {
                AutoPlayThread.runQuestStep();
            } else {
                AutoFishing.sell();
            }
            AutoPlayThread.sleep(mode == 6 ? 100L : 1000L);
        }
    }
}
