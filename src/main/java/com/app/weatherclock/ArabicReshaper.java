package com.app.weatherclock;

import java.util.HashMap;

/**
 * Replaces Persian and Arabic letters with their contextual presentation forms (isolated, final,
 * initial, medial) and lam-alef ligatures, for devices that do not shape the text themselves.
 */
public class ArabicReshaper {

    /**
     * Maps a letter to {first presentation form, number of forms}. Only letters with 4 forms join
     * the next letter; letters with 2 or 4 forms join the previous one.
     */
    private static final HashMap<Character, int[]> FORMS = new HashMap<>();

    static {
        // Each digit is one letter's form count. The forms lie back to back, so each start is
        // 0xFE80 plus all earlier counts; after a count of 1, the next starts at 0xFE81.
        String counts = "12222424244444222244444444" + "4444444224";
        int form = 0xFE80;
        for (int i = 0; i < counts.length(); i++) {
            int n = counts.charAt(i) - '0';
            FORMS.put((char) (i < 26 ? 0x0621 + i : 0x0641 + i - 26), new int[]{form, n});
            form += n;
        }
        int[][] persian = {{0x067E, 0xFB56, 4}, {0x0686, 0xFB7A, 4}, {0x0698, 0xFB8A, 2}, {0x06A9, 0xFB8E, 4}, {0x06AF, 0xFB92, 4}, {0x06CC, 0xFBFC, 4}};
        for (int[] p : persian) FORMS.put((char) p[0], new int[]{p[1], p[2]});
    }

    /**
     * Returns the forms of the nearest character in direction step, skipping 0x064B..0x0652.
     * Returns null at the end of the text or for a character not in FORMS.
     */
    private static int[] letter(String text, int i, int step) {
        for (i += step; i >= 0 && i < text.length(); i += step) {
            char c = text.charAt(i);
            if (c < 0x064B || c > 0x0652) return FORMS.get(c);
        }
        return null;
    }

    public static String reshape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int[] forms = FORMS.get(c);
            if (forms == null) {
                out.append(c);
                continue;
            }
            int[] prev = letter(text, i, -1);
            boolean joinsPrev = forms[1] > 1 && prev != null && prev[1] == 4;
            int alef = i + 1 < text.length() ? "\u0622\u0623\u0625\u0627".indexOf(text.charAt(i + 1)) : -1;
            if (c == '\u0644' && alef >= 0) {
                // For example, alef index 3 joined to the previous letter gives 0xFEF5 + 6 + 1 =
                // 0xFEFC. The alef is consumed as well.
                out.append((char) (0xFEF5 + 2 * alef + (joinsPrev ? 1 : 0)));
                i++;
                continue;
            }
            int[] next = letter(text, i, 1);
            boolean joinsNext = forms[1] == 4 && next != null && next[1] > 1;
            // The offset gives 0 for isolated, 1 for final, 2 for initial and 3 for medial.
            out.append((char) (forms[0] + (joinsPrev ? (joinsNext ? 3 : 1) : (joinsNext ? 2 : 0))));
        }
        return out.toString();
    }
}
