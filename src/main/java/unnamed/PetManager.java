/*
 * Singleton holding six Pet slots, filled by Session command 9.
 */
package unnamed;

public final class PetManager {
    private static PetManager instance = new PetManager();
    public Pet[] pets = new Pet[6];

    public static PetManager getInstance() {
        return instance;
    }
}
