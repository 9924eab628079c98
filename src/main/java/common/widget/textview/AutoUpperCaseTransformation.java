/*
 * Display-only transformation that shows each character listed in
 * AutoUpperCaseEditText.ORIGINAL_CHARS as the character at the same index in REPLACEMENT_CHARS,
 * while the stored text keeps its original characters.
 */
package common.widget.textview;

import android.text.method.ReplacementTransformationMethod;

final class AutoUpperCaseTransformation extends ReplacementTransformationMethod {

    final AutoUpperCaseEditText editText;

    AutoUpperCaseTransformation(AutoUpperCaseEditText editText) {
        this.editText = editText;
    }

    @Override
    protected final char[] getOriginal() {
        return AutoUpperCaseEditText.ORIGINAL_CHARS;
    }

    @Override
    protected final char[] getReplacement() {
        return AutoUpperCaseEditText.REPLACEMENT_CHARS;
    }
}
