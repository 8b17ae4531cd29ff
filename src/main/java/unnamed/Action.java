/*
 * Callback that Menu runs when its item is chosen with FIRE.
 */
package unnamed;

public interface Action {
    void perform();
}
