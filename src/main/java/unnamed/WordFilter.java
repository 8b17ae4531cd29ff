/*
 * Loads two comma-separated word lists from the first two lines of /words.txt into static arrays.
 */
package unnamed;

public final class WordFilter {
    public static String[] badWords;
    public static String[] extraWords;

    public WordFilter(int unused) {
        // Only the first construction reads the file; later ones find badWords already set. The
        // file needs at least two lines for lines[1] to exist.
        if (badWords == null) {
            String[] lines = TextUtil.split(TextUtil.read("/words.txt"), "\n");
            badWords = TextUtil.split(lines[0].trim(), ",");
            extraWords = TextUtil.split(lines[1].trim(), ",");
        }
    }
}
