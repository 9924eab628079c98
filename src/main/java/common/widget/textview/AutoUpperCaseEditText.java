/*
 * Installs a display transformation in every constructor, so the upper-case view holds however the
 * widget is created. The two character tables pair letters by position.
 */
package common.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shows lower-case Latin letters as upper case; the text itself is left as typed.
 */
public class AutoUpperCaseEditText extends EditText {

    /**
     * Each entry maps to the entry at the same index in REPLACEMENT_CHARS, so 'a' at index 0
     * becomes 'A'.
     */
    static final char[] ORIGINAL_CHARS = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    static final char[] REPLACEMENT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public AutoUpperCaseEditText(Context context) {
        super(context);
        // The transformation is given this view; setting another transformation method later
        // replaces it.
        setTransformationMethod(new AutoUpperCaseTransformation(this));
    }

    public AutoUpperCaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(new AutoUpperCaseTransformation(this));
    }

    public AutoUpperCaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTransformationMethod(new AutoUpperCaseTransformation(this));
    }
}
