/*
 * Item requirements for one quest, as parallel arrays of ids and counts.
 */
package unnamed;

public final class Quest {
    public int[] itemIds;
    public int[] itemCounts;
}
