/*
 * Reveals a PrinterTextView's text like a typewriter, one character per message whose what is 200.
 * Each step raises index and rebuilds the text with spans from view.spans placed around it. Once
 * index reaches the text length, it shows the plain text and cancels the timer.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.text.Spanned;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;

class PrinterHandler extends Handler {

	final PrinterTextView view;

	PrinterHandler(PrinterTextView printerTextView) {
		this.view = printerTextView;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 200) {
			try {
				if (this.view.index < this.view.text.length()) {
					this.view.index++;
					int index = this.view.index;
					String text = this.view.text;
					SpannableStringBuilder builder = new SpannableStringBuilder(
							text);
					// When index is above 20, everything older than the last 20 characters gets
					// spans.get(19); for example, index 25 covers characters 0 to 5.
					if (index > 20)
						builder.setSpan(
								view.spans
										.get(19),
								0,
								index - 20,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Each of the last 20 or fewer revealed characters gets its own span, with the
					// newest getting spans.get(0). For example, index 3 puts spans 0, 1 and 2 on
					// characters 2, 1 and 0.
					for (int i = 0; i < 20; i++) {
						if (index < i + 1)
							break;
						builder
								.setSpan(
										view.spans.get(i),
										i == 19 ? 0 : index
												- i - 1,
										index
												- i,
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					// spans.get(0) also covers the range from the newest character to the end of
					// the text.
					if (index - 1 >= 0)
						builder
								.setSpan(
										view.spans.get(0),
										index - 1,
										text.length(),
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					this.view
							.setText(builder);
					return;
				}
				this.view.setText(view.text);
				this.view.cancelTimer();
			} catch (Exception e) {
				e.printStackTrace();
				if (view.text != null) {
					this.view.setText(view.text);
					this.view.index = view.text.length();
				}
				this.view.cancelTimer();
			}
		}
	}
}
