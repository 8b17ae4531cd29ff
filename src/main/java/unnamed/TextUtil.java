/*
 * Splits text on a literal separator and reads a bundled resource as UTF-8 text.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

public final class TextUtil {
    /**
     * Splits on every exact occurrence and keeps empty pieces: split("a,,b", ",") gives a, an
     * empty string, and b. A trailing separator adds a last empty piece, and text without the
     * separator comes back as one element.
     */
    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) != -1) {
            parts.addElement(text.substring(start, end));
            start = end + separator.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /**
     * Copies the classpath resource byte by byte and decodes it as UTF-8. Any exception, including
     * a missing resource (getResourceAsStream returns null), yields an empty string.
     */
    public static String read(String path) {
        try {
            InputStream in = TextUtil.class.getResourceAsStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
