/*
 * Flag that is true while a cast waits for a bite; GameScreen shows a waiting line.
 */
package unnamed;

public final class FishBite {
    public static boolean waiting;
}
