/*
 * Drawable with a byte type tag, extended by Avatar.
 */
package unnamed;

public class Actor extends Drawable {
    public byte type;
}
