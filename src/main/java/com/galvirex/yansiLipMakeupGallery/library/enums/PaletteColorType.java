/*
 * Palette colour variants; MainActivity passes VIBRANT to the gallery as an intent extra.
 */
package com.galvirex.yansiLipMakeupGallery.library.enums;

public enum PaletteColorType {
    VIBRANT,
    LIGHT_VIBRANT,
    DARK_VIBRANT,
    MUTED,
    LIGHT_MUTED,
    DARK_MUTED
}
