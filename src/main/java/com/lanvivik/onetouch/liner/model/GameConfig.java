/*
 * Static colour table shared by every screen, by Board and by the widgets, with each entry given
 * as packed RGBA. The objects are mutable and several names share one object, so changing a colour
 * in place changes it under every name that points to it.
 */
package com.lanvivik.onetouch.liner.model;

import com.badlogic.gdx.graphics.Color;

/** The colours the screens draw with; the pack and theme colours are set as levels open. */
public class GameConfig {
    // One palette per level pack (wrapped on the pack count), and the board's theme colours.
    public static Color[] palettes = {
            new Color(0x3FA9F5FF), new Color(0xF15A5AFF), new Color(0x7AC943FF), new Color(0xFF931EFF),
            new Color(0x9E67D9FF), new Color(0x22B5A5FF), new Color(0xED5FA6FF), new Color(0xF7C531FF),
            new Color(0x4A6CD4FF), new Color(0x8C6239FF)};
    public static Color[] themePalette = {
            new Color(0x3FA9F5FF), new Color(0xF15A5AFF), new Color(0x7AC943FF), new Color(0xFF931EFF),
            new Color(0x9E67D9FF), new Color(0x22B5A5FF)};

    /**
     * All three point to palettes[0], so changing one in place also changes the first pack colour
     * and the other two.
     */
    public static Color primaryColor = palettes[0], accentColor = palettes[0], baseColor = palettes[0];
    public static Color lightColor = new Color(0x6CC0F8FF), darkColor = new Color(0x1C7FC8FF);
    /**
     * Also points to a shared object, themePalette[0]; Board draws finished segments and the drag
     * line with it.
     */
    public static Color themeColor = themePalette[0];
    public static Color themeLight = new Color(0x6CC0F8FF), themeDark = new Color(0x1C7FC8FF);
    public static Color highlightColor = new Color(-858662401);
    public static Color neutralColor = new Color(0xF2F2F2FF);
    /**
     * A copy, so changing the clear colour that BaseScreen uses leaves neutralColor unchanged.
     */
    public static Color backgroundColor = new Color(neutralColor);
    public static Color clearColor = new Color(0xFFFFFFFF);
    public static Color labelColor = new Color(0x4D4D4DFF);
    public static Color badgeColor = new Color(0xF15A5AFF);
    public static Color buttonBackground = new Color(0xFFFFFFFF);
    public static Color buttonForeground = new Color(0x4D4D4DFF);
    public static Color buttonPressed = new Color(0xB3B3B3FF);
    public static Color buttonColor = new Color(0x7AC943FF), buttonPressedColor = new Color(0x5EA532FF);
    public static Color secondaryButtonColor = new Color(0x3FA9F5FF);
    public static Color secondaryButtonPressedColor = new Color(0x1C7FC8FF);
    public static Color buttonTextColor = new Color(0x4D4D4DFF);
}
