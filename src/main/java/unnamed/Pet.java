/*
 * Pet stats: id, level and cooldown from Session command 9; energy from the login reply.
 */
package unnamed;

public final class Pet {
    public int id;
    public int level;
    public int cooldown;
    public int energy;
}
