/*
 * Declares user-editable settings as static fields that MidnightConfig fills, grouped under the
 * three category keys.
 */
package net.tw25.media_display;

import eu.midnightdust.lib.config.MidnightConfig;

public class HexCastingMediaDisplayConfig extends MidnightConfig {
    public static final String TEXT = "text";
    public static final String NUMBERS = "numbers";
    public static final String SLIDERS = "sliders";

    /**
     * A width and minimum of 7 fit a '#' followed by six hex digits, as in the default.
     */
    @Entry(category = TEXT, width = 7, min = 7, isColor = true)
    public static String textColor = "#FFABF2";

    @Entry(category = TEXT) public static DisplayLocation displayLocation = DisplayLocation.BOTTOM_RIGHT;

    /**
     * The sliders keep both values between 0 and 100, and the default of 50 sits midway.
     */
    @Entry(category = SLIDERS, isSlider = true, min = 0, max = 100) public static int customX = 50;
    @Entry(category = SLIDERS, isSlider = true, min = 0, max = 100) public static int customY = 50;

    @Entry(category = NUMBERS) public static int creativeHueShift = 300;

    public enum DisplayLocation {
        BOTTOM_RIGHT,
        BOTTOM_LEFT,
        TOP_RIGHT,
        TOP_LEFT,
        ABOVE_HOTBAR,
        CUSTOM,
    }
}
