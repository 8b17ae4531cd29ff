/*
 * Holds one shared static delay value, starting at 100.
 */
package unnamed;

public final class Timing {
    public static int frameDelay = 100;
}
