/*
 * Player record: its login name and three currency values set by the login reply.
 */
package unnamed;

public final class Account {
    public String userName;
    public int[] currencies = new int[3];
}
