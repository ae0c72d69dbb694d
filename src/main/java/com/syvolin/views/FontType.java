/*
 * The fonts that layout XML can select by ordinal, each naming its asset file.
 */
package com.syvolin.views;

enum FontType {
    SEGOE_PRINT_BOLD("segoe_print_bold.ttf");

    private String fontFile;

    FontType(String fontFile) {
        this.fontFile = fontFile;
    }

    public String getFontFile() {
        return fontFile;
    }

}
