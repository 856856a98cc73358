/*
 * Draws two full-width horizontal lines around the middle visible row of the wheel. Colour and
 * stroke width are read from the wheel each time it draws. The lines sit at itemHeight times
 * visibleCount/2 and one row lower; with itemHeight 50 and visibleCount 5, they fall at y 100 and
 * y 150.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

class DividerDrawable extends Drawable
{
	final CycleWheelView wheelView;

	DividerDrawable(CycleWheelView cycleWheelView) {
		this.wheelView = cycleWheelView;
	}

	public void draw(Canvas canvas) {
		int width = this.wheelView.getWidth();
		// A new Paint is built on every draw, so changes to the divider colour or width show on
		// the next frame.
		Paint paint = new Paint();
		paint.setColor(wheelView.dividerColor);
		paint.setStrokeWidth(wheelView.dividerWidth);
		canvas.drawLine(0.0F, 1.0F * (this.wheelView.itemHeight * (wheelView.visibleCount / 2)),
				width, 1.0F * (this.wheelView.itemHeight * (wheelView.visibleCount / 2)), paint);
		canvas.drawLine(0.0F, 1.0F * (this.wheelView.itemHeight * (wheelView.visibleCount / 2 + 1)),
				width, 1.0F * (this.wheelView.itemHeight * (wheelView.visibleCount / 2 + 1)), paint);
	}

	public int getOpacity() {
		return 0;
	}

	public void setAlpha(int alpha) {
	}

	public void setColorFilter(ColorFilter colorFilter) {
	}
}
