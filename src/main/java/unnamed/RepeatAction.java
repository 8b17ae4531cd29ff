/*
 * Menu action that sets one AutoPlayThread.pendingFlags slot to true.
 */
package unnamed;

public final class RepeatAction implements Action {
    private int action;

    public RepeatAction(int act) {
        action = act;
    }

    public final void perform() {
        AutoPlayThread.pendingFlags[action] = true;
    }
}
