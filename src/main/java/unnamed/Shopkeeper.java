/*
 * Holds a single shared static int, id, with no behaviour.
 */
package unnamed;

public final class Shopkeeper {
    public static int id;
}
