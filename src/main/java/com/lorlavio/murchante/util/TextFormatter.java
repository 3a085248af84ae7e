package com.lorlavio.murchante.util;

/**
 * Tidies text before it is shown or shared: drops the blank space around it, such as the share
 * text's closing newline.
 */
public class TextFormatter {

    public String format(String text) {
        // Throws on null. trim removes only characters up to U+0020, not other Unicode spaces.
        return text.trim();
    }
}
