/*
 * Undoes insertions into a ForbidEmojiEditText that contain disallowed characters. Before each
 * change it saves the text into the edit text; when an inserted run of two or more chars fails
 * containsEmoji, it shows a toast, restores the saved text and puts the caret at the end. The edit
 * text's ignoreChange flag lets the change caused by that restore pass once.
 */
package common.widget.textview;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

final class EmojiInputWatcher implements TextWatcher {

    final ForbidEmojiEditText editText;

    EmojiInputWatcher(ForbidEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!editText.ignoreChange) {
            // Stores the caret and the text before the edit; onTextChanged restores that text.
            editText.lastSelectionEnd = editText.getSelectionEnd();
            editText.lastText = s.toString();
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!editText.ignoreChange) {
            // A supplementary character arrives as a surrogate pair, so single-char insertions are
            // not checked.
            if (count < 2 || !ForbidEmojiEditText.containsEmoji(s.subSequence(start, start + count).toString()))
                return;
            // Restore the previous text; the resulting change event is skipped once.
            editText.ignoreChange = true;
            Toast.makeText(editText.context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
            editText.setText(editText.lastText);
            CharSequence text = editText.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        } else {
            editText.ignoreChange = false;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
