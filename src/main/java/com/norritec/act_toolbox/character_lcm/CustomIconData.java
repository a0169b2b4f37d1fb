package com.norritec.act_toolbox.character_lcm;

/**
 * A custom LCD character: 8 row bytes from top to bottom, the low 5 bits of each lit dots.
 */
public class CustomIconData {
    public String name;
    public byte[] pattern = new byte[8];
    public boolean selected;

    /**
     * The 8 bytes as a C initialiser, for example "0x00,0x0A,0x1F,0x1F,0x0E,0x04,0x00,0x00".
     */
    public String getPatternString() {
        StringBuilder sb = new StringBuilder();
        for (int row = 0; row < 8; row++) {
            if (row > 0) sb.append(',');
            sb.append(String.format("0x%02X", pattern[row] & 0xff));
        }
        return sb.toString();
    }
}
