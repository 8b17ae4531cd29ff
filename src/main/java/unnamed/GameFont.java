/*
 * Wraps the small plain system font to draw and measure text. wrap splits text into lines that fit
 * a pixel width, and Popup uses it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameFont {
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public void drawString(Graphics graphics, String text, int x, int y, int anchor) {
        graphics.setFont(font);
        // Anchor 0 becomes TOP|LEFT; any other value is passed through unchanged.
        graphics.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    /**
     * Greedy wrap: each newline-separated paragraph starts with its first word and adds words
     * while the joined width stays within the limit. A single word wider than the limit still gets
     * a line of its own.
     */
    public Vector wrap(String text, int width) {
        Vector lines = new Vector();
        String[] paragraphs = TextUtil.split(text, "\n");
        for (int i = 0; i < paragraphs.length; i++) {
            String[] words = TextUtil.split(paragraphs[i], " ");
            String line = words[0];
            for (int j = 1; j < words.length; j++) {
                // For a width that fits "ab cd" but not "ab cd ef", the words ab, cd and ef give
                // the lines "ab cd" and "ef".
                if (font.stringWidth(line + " " + words[j]) > width) {
                    lines.addElement(line);
                    line = words[j];
                } else {
                    line += " " + words[j];
                }
            }
            lines.addElement(line);
        }
        return lines;
    }

    public int height() {
        return font.getHeight();
    }
}
