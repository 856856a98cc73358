package taldemex.slimlegs.fatburning.stronglegs.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker built on a ListView whose rows repeat the labels without end. visibleCount rows
 * show at once; the middle one, framed by two divider lines, is the selected label.
 */
public class CycleWheelView extends ListView {

    public interface OnWheelSelectListener {
        void onSelect(int position, String content);
    }

    int itemHeight;
    int visibleCount = 5;
    int dividerColor = 0xFFE0E0E0;
    int dividerWidth;
    private int labelColor = 0xFF9A9A9A;
    private int selectedLabelColor = Color.BLACK;
    private List<String> labels = new ArrayList<>();
    private OnWheelSelectListener onWheelSelectListener;
    private final WheelAdapter adapter = new WheelAdapter();

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(44);
        dividerWidth = dp(1);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setBackground(new DividerDrawable(this));
        setOnScrollListener(new WheelScrollListener(this));
        setAdapter(adapter);
    }

    public void setOnWheelSelectListener(OnWheelSelectListener listener) {
        this.onWheelSelectListener = listener;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
        adapter.notifyDataSetChanged();
        super.setSelection(toListPosition(0));
    }

    /** Scrolls so that the label at this position sits in the middle row. */
    @Override
    public void setSelection(int position) {
        post(new ScrollToPositionRunnable(this, position));
    }

    /** Colours the middle visible row as selected and reports its label to the listener. */
    void refreshVisibleItems() {
        View first = getChildAt(0);
        if (first == null || labels.isEmpty())
            return;
        int middle = visibleCount / 2;
        // When the first row is scrolled more than half out, the next row is nearer the middle.
        if (Math.abs(first.getY()) >= itemHeight / 2)
            middle++;
        for (int i = 0; i < getChildCount(); i++)
            ((TextView) getChildAt(i)).setTextColor(i == middle ? selectedLabelColor : labelColor);
        int position = (getFirstVisiblePosition() + middle) % labels.size();
        if (onWheelSelectListener != null)
            onWheelSelectListener.onSelect(position, labels.get(position));
    }

    /** Scroll distance that settles the wheel on a row, from the first row's offset. */
    int getSettleDistance(float offset) {
        return Math.round(offset);
    }

    /** List position of the top row that puts this label in the middle, near the list's middle. */
    int toListPosition(int labelPosition) {
        int base = Integer.MAX_VALUE / 2;
        base -= base % Math.max(labels.size(), 1);
        return base + labelPosition - visibleCount / 2;
    }

    void setListSelection(int listPosition) {
        super.setSelection(listPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * visibleCount, MeasureSpec.EXACTLY));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return labels.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position % labels.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView label = (TextView) convertView;
            if (label == null) {
                label = new TextView(getContext());
                label.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                label.setGravity(Gravity.CENTER);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            label.setText((String) getItem(position));
            return label;
        }
    }
}
