/*
 * EditText that attaches an EmojiInputWatcher in every constructor so inserted emoji are undone.
 * It holds the state shared with the watcher: the text and caret saved before each edit and a flag
 * that skips the event caused by restoring text.
 */
package common.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ForbidEmojiEditText extends EditText {

    Context context;

    public ForbidEmojiEditText(Context context) {
        super(context);
        this.context = context;
        addEmojiWatcher();

    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        addEmojiWatcher();

    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addEmojiWatcher();

    }

    private void addEmojiWatcher() {
        addTextChangedListener(new EmojiInputWatcher(this));
    }

    String lastText;
    int lastSelectionEnd;
    boolean ignoreChange;

    // Returns true when any character lies outside the ranges allowed for plain text.
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // Surrogate halves (0xD800 to 0xDFFF), control chars below 0x20 other than tab,
            // newline and carriage return, and 0xFFFE and 0xFFFF fail these ranges, so most emoji
            // are caught through their surrogate pairs.
            if (!(codePoint == 0x0 ||
                    codePoint == 0x9 ||
                    codePoint == 0xA ||
                    codePoint == 0xD ||
                    (codePoint >= 0x20 && codePoint <= 0xD7FF) ||
                    (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                    (codePoint >= 0x10000 && codePoint <= 0x10FFFF))) {
                return true;
            }
        }
        return false;
    }

}
