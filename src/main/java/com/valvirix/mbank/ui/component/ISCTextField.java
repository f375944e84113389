/*
 * Abstract base that gives each subclass the textfieldstyleStyle look; the shown subclasses each
 * keep one shared instance.
 */
package com.valvirix.mbank.ui.component;

import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.TextField;

public abstract class ISCTextField extends TextField {

    public ISCTextField(String label, String text, int maxSize, int constraint) {
        super(label, text, maxSize, constraint, StyleSheet.textfieldstyleStyle);
    }

    public static void prepare() {
    }

    /**
     * Returns the plain text; PanTextField validates through it.
     */
    public String getReverseString() {
        return getString();
    }
}
