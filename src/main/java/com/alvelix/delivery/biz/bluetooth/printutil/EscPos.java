/*
 * Builds an ESC/POS print job as a list of byte arrays. The constructor fixes the column count and
 * starts the job, each chained call appends one command or one GBK-encoded line, and build hands
 * the list over for sending. row and separator measure text with width, where an ASCII char takes
 * one column and any other char two, and fill lines with spaces.
 */
package com.alvelix.delivery.biz.bluetooth.printutil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds an ESC/POS job for a 58 mm (32 columns) or 80 mm (48 columns) receipt printer. Text is
 * sent in GBK, where a Chinese character takes two columns.
 */
public class EscPos {

    private static final Charset GBK = Charset.forName("GBK");

    private final List<byte[]> data = new ArrayList<>();
    private final int columns;

    public EscPos(int paperWidth) {
        // Only 58 maps to 32 columns; any other width, 80 or not, gets 48.
        columns = paperWidth == 58 ? 32 : 48;
        // ESC @ initialises the printer, so print modes left from an earlier job do not carry into
        // this one.
        data.add(new byte[]{0x1B, 0x40});
    }

    public int getColumns() {
        return columns;
    }

    public EscPos center() {
        data.add(new byte[]{0x1B, 0x61, 1});
        return this;
    }

    public EscPos left() {
        data.add(new byte[]{0x1B, 0x61, 0});
        return this;
    }

    public EscPos bold(boolean on) {
        data.add(new byte[]{0x1B, 0x45, (byte) (on ? 1 : 0)});
        return this;
    }

    /** Double width and height; a line then holds half the columns. */
    public EscPos large(boolean on) {
        data.add(new byte[]{0x1D, 0x21, (byte) (on ? 0x11 : 0)});
        return this;
    }

    public EscPos line(String text) {
        data.add(((text == null ? "" : text) + "\n").getBytes(GBK));
        return this;
    }

    /** Left text and right text on one line, the right one flush with the edge. */
    public EscPos row(String leftText, String rightText) {
        String l = leftText == null ? "" : leftText;
        String r = rightText == null ? "" : rightText;
        // Example on 32 columns: "应存数量：" is 10 wide and "12" is 2, so gap is 20 and the line fills
        // exactly 32 columns with "12" ending at the edge.
        int gap = columns - width(l) - width(r);
        if (gap < 1) {
            // When both texts do not fit on one line, the left text prints alone and the right
            // text goes on its own line, padded to end at the edge; pad turns a negative count
            // into no spaces.
            return line(l).line(pad(columns - width(r)) + r);
        }
        return line(l + pad(gap) + r);
    }

    public EscPos separator() {
        char[] dashes = new char[columns];
        Arrays.fill(dashes, '-');
        return line(new String(dashes));
    }

    public EscPos feed(int lines) {
        data.add(new byte[]{0x1B, 0x64, (byte) lines});
        return this;
    }

    /**
     * Returns the builder's own list, not a copy.
     */
    public List<byte[]> build() {
        return data;
    }

    static int width(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return w;
    }

    private static String pad(int n) {
        char[] spaces = new char[Math.max(n, 0)];
        Arrays.fill(spaces, ' ');
        return new String(spaces);
    }
}
