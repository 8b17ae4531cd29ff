/*
 * Constructing it calls start on the AutoPlayThread singleton.
 */
package unnamed;

public final class Bootstrap {
    public Bootstrap() {
        AutoPlayThread.getInstance().start();
    }
}
