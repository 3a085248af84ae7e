/*
 * Pairs an integer code with a display label; only the label has a getter.
 */
package com.lorlavio.murchante.data;

public class CodeLabel {
    int code;
    String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
