/*
 * A TextView that holds settings for printing text. startPrinting checks its arguments, clears the
 * displayed text and stores the text, delay and cursor in fields. setPrintText and printText fill
 * in the default delay of 80 and the "_" cursor. cancelTimer stops and drops any Timer held in
 * timer.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.os.Handler;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Map;
import java.util.Timer;

public class PrinterTextView extends TextView {


    private Handler handler = new PrinterHandler(this);
    Map<Integer, ForegroundColorSpan> spans;
    String text;
    private Timer timer;
    private final int printDelay = 200;
    private final String defaultCursor = "_";
    private final int defaultDelay = 80;
    private int delay = defaultDelay;
    private String cursor = defaultCursor;
    int index = 0;
    private final int pauseTicks = 20;

    /**
     * Null and "" both count as empty; whitespace does not.
     */
    private boolean isEmpty(String text) {
        return text == null || "".equals(text);
    }

    public PrinterTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PrinterTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setPrintText(String text) {
        printText(text, defaultDelay);
    }

    /**
     * The field is cleared after cancelling, so a second call does nothing.
     */
    public void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
    }

    public void printText(String text, int delay) {
        startPrinting(text, delay, defaultCursor);
    }

    public void startPrinting(String text, int delay, String cursor) {
        // Null or empty text or cursor, or a delay of 0, returns before anything changes, leaving
        // the current text shown. Negative delays pass this check.
        if (isEmpty(text) || delay == 0 || isEmpty(cursor)) {
            return;
        }

        setText("");
        this.text = text;
        this.delay = delay;
        this.cursor = cursor;
    }
}
