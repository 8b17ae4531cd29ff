/*
 * Singleton whose cast sends an empty packet 17.
 */
package unnamed;

public final class Rod {
    private static Rod instance = new Rod();

    public static Rod getInstance() {
        return instance;
    }

    public final void cast() {
        Session.getInstance().send(new Packet(17));
    }
}
