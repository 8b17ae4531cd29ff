/*
 * Singleton whose stop clears ScriptRunner.running, ending script loops after their current step.
 */
package unnamed;

public final class AutoScript {
    private static AutoScript instance = new AutoScript();

    public static AutoScript getInstance() {
        return instance;
    }

    public void stop() {
        ScriptRunner.running = false;
    }
}
