/*
 * Four comma-separated name lists; MenuAction splits list 1 into friends.
 */
package unnamed;

public final class FriendLists {
    public static String[] lists = { "", "", "", "" };
    public static String[] friends = new String[0];
}
