/*
 * Draws one calendar-day cell of fixed pixel size: a white background, a filled circle when the
 * DayInfo given through setData has events, and the day number centred on top. Use the
 * width-and-height constructor, since only it sets bounds and circleRadius. Call setData before
 * the first draw, because onDraw reads data without a null check. index is compared with
 * data.month to pick the text colour for days without events.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import workout.model.PlanInfo;
import com.cylalor.thirtydaylib.utils.TypefaceManager;

import java.util.ArrayList;
import java.util.Calendar;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.cards.DayInfo;

public class CalendarDayView extends View
{
	private Context			context;
	private DayInfo			data;
	private Paint			paint;
	private float			density;
	private int				width, height;
	private float			margin				= 2;
	private Rect			bounds				= null;
	Rect					textBounds			= new Rect();
	private int				month;
	private int				year;
	private int				day;
	private int				index;
	private float			circleRadius;

	/**
	 * Sets up the shared Paint. If a dimension lookup throws, the hard-coded fallbacks are kept:
	 * 14 for text size and 3 for margin.
	 */
	public CalendarDayView ( Context context, int index )
	{
		super( context );
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias( true );
		float textSize = 14;
		try
		{
			textSize = context.getResources().getDimension( R.dimen.calendar_date );
		}
		catch ( Exception e1 )
		{
			e1.printStackTrace();
		}
		paint.setTextSize( textSize );
		Typeface mediumType = TypefaceManager.getInstance().getSansSerifTypeface( context );
		paint.setTypeface( mediumType );
		margin = 3;
		try
		{
			margin = context.getResources().getDimension( R.dimen.calendar_magin );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();

		day = c.get( Calendar.DAY_OF_MONTH );
		month = c.get( Calendar.MONTH );
		year = c.get( Calendar.YEAR );
		density = context.getResources().getDisplayMetrics().density;
		this.index = index;
	}

	public CalendarDayView ( Context context, int width, int height, int index )
	{
		this( context, index );
		this.width = width;
		this.height = height;
		bounds = new Rect( 0, 0, width, height );
		// Scales 26 dp to pixels, e.g. 52 px at density 2. onDraw halves this, so the drawn circle
		// has a radius of 13 dp.
		circleRadius = 26 * context.getResources().getDisplayMetrics().density;
	}

	public DayInfo getData ()
	{
		return data;
	}

	@Override
	public void onDraw ( Canvas canvas )
	{
		super.onDraw( canvas );
		paint.setColor( Color.WHITE );
		paint.setStyle( Style.FILL );
		paint.setStrokeWidth( 0f );
        paint.setAntiAlias(true);
		canvas.drawRect( bounds, paint );
		ArrayList<PlanInfo> es = data.events;
		// Days with events get the filled circle and then white text. Otherwise the text colour
		// depends on whether data.month equals index.
		if ( null != es && 0 < es.size() )
		{
			paint.setColor( 0xFFFD6376 );
			paint.setStyle( Style.FILL );
			canvas.drawCircle( width / 2f, height / 2f, circleRadius / 2, paint );
			paint.setColor( Color.WHITE );
		}
		else if ( index == data.month )
		{
			paint.setColor( 0x80333333 );
		}
		else
		{
			paint.setColor( 0xFFD3D3D3 );
		}

		/**
		 * text
		 */
		String day = String.valueOf( data.day );

		// The text size is reloaded from a different dimension on every draw, replacing the size
		// set in the constructor. It stays 14 if the lookup fails.
		float textSize = 14;
		try
		{
			textSize = context.getResources().getDimension( R.dimen.lw_calendar_date_text_size );
		}
		catch ( Exception e1 )
		{
			e1.printStackTrace();
		}
		paint.setTextSize( textSize );
		Typeface mediumType = TypefaceManager.getInstance().getMediumTypeface();
		paint.setTypeface( mediumType );

		paint.getTextBounds( day, 0, day.length(), textBounds );
		paint.setTextAlign( Align.CENTER );
		// The baseline is the cell's vertical centre plus half the measured glyph height, which
		// centres the digits. For example, height 60 and a 20 px tall "15" give a baseline of 40.
		canvas.drawText( day, width / 2, height / 2 + textBounds.height() / 2, paint );

		}

		@Override
		public void onMeasure ( int widthMeasureSpec, int heightMeasureSpec )
		{
			// Always reports the stored width and height and ignores the parent's specs. With the
			// two-argument constructor these are 0 by 0.
			super.setMeasuredDimension( width, height );
		}

		public void setData ( DayInfo data )
		{
			this.data = data;
		}

}
