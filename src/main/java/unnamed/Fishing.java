/*
 * Static fishing state, where Session command 5 sets rodState and bagFull. The other methods are
 * thin wrappers that send travel, sleep and message calls to AutoPlayThread.
 */
package unnamed;

public final class Fishing {
    public static boolean autoEnabled;
    public static boolean a_3 = true;
    public static byte rodState;
    public static boolean bagFull;
    public static Shop shop = Shop.getInstance();

    public static void stop() {
        // stop only resets local state and sends no packet.
        rodState = 0;
        FishBite.waiting = false;
    }

    public static void goTo(int map) {
        AutoPlayThread.resetTo(map);
    }

    public static void sleep(long ms) {
        AutoPlayThread.sleep(ms);
    }

    public static void showMessage(String text) {
        AutoPlayThread.showMessage(text);
    }
}
