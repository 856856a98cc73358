/*
 * Builds a one-year bar chart of daily calories inside a fragment. initChart creates and styles a
 * CombinedChart, sets startTime to the start of today, then calls buildChart, which lays out one x
 * index per day of the year and queues a LoadWeekChartTask on a single-thread executor.
 * buildDataSet pages workout records from WorkoutDao, sums their calories per day index, and
 * returns chart data with one bar per day and a scaled left axis. Labels, bar positions and
 * scrolling all count days from January 1 of startTime's year, so startTime must be set before any
 * offset is computed.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.utils.DateUtils;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.settings.WorkoutDao;
import workout.model.PlanInfo;

public class CaloriesChartFragment extends BaseFragment  {
    private final double origin = 0f;
    private final double threshold = 1000f;
    /**
     * Number of workout records fetched per WorkoutDao page; a full page signals that more rows
     * may follow.
     */
    private final int pageSize = 40;
    private LinearLayout chartLayout;
    CombinedChart chart;
    int currentPage = 0;
    int page = 0;

    /**
     * Page last fetched; starting at -1 makes the first buildDataSet call query page 0, while a
     * repeat call for the same page reuses entries instead of appending them again.
     */
    private int loadedPage = -1;
    int minIndex = -1;
    /**
     * Largest and smallest daily totals seen so far, with -1 meaning none yet; they persist across
     * buildDataSet calls and only widen.
     */
    private double maxValue;
    private double minValue;
    /**
     * firstIndex is set once, to the first day key ever plotted; lastIndex is overwritten with the
     * last key of every pass.
     */
    int firstIndex = -1;
    int lastIndex = -1;
    private int maxIndex;
    /**
     * Accumulates every fetched page in fetch order and is not cleared here.
     */
    private List<PlanInfo> entries = new ArrayList<>();
    List<String> labels = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    /**
     * Day index to summed calories; LinkedHashMap keeps insertion order, which follows entries
     * from last to first.
     */
    private LinkedHashMap<Integer, Double> totals = new LinkedHashMap<>();
    boolean hasMore = true;
    /**
     * Single worker thread, so queued chart tasks run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    long startTime;

    @Override
    public void onDestroy(){
        currentPage = 0;
        if(executor != null){
            executor.shutdown();
            executor = null;
        }
        super.onDestroy();
    }

    public CaloriesChartFragment() {
        // -1 marks max and min as unset, so the first daily total in buildDataSet replaces both.
        maxValue = -1;
        minValue = -1;
    }

    public static CaloriesChartFragment newInstance() {
        return new CaloriesChartFragment();
    }


    private void initChart(){
        // getActivity, getString and getResources below all need an attached fragment.
        if(!isAdded()){
            return;
        }
        chart = new CombinedChart(getActivity());
        // Clearing the layout first keeps only the newest chart if initialization runs again.
        chartLayout.removeAllViews();
        chartLayout.addView(chart);

        chart.getLegend().a(false);

        chart.setNoDataText(getString(R.string.loading));
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(true);

        chart.setDoubleTapToZoomEnabled(false);
        chart.setGridBackgroundColor(Color.WHITE);
        chart.setScaleEnabled(false);
        chart.setHighlightIndicatorEnabled(true);

        chart.getLegend().a(false);
        chart.setDescription("");
        chart.getXAxis().a("");
        chart.getXAxis().e(getResources().getColor(R.color.red));

        chart.setClearHighlightWhenDrag(false);
        chart.setTextSize(getResources().getDimension(R.dimen.temp_chart_bottom_label_text_size));
        chart.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        chart.setDrawScrollXHighlightLine(false);
        chart.getAxisLeft().a(new TrimmedAxisFormatter(this));

        chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        chart.setOnTouchStatusChangeListener(new PeriodicChartUpdater(this));
        chart.setOnChartScrollListener(new WeekNavigationListener(this));

        chart.getAxisRight().a(false);

        //setup left axis;
        d.b.a.a.c.i y = chart.getAxisLeft();
        y.c(true);
        y.b(false);
        y.b(Color.parseColor("#979797"));
        y.c(1f);
        y.a(d.b.a.a.c.i.b_2.OUTSIDE_CHART);
        y.c(getResources().getColor(R.color.md_black_26));
        y.e(50f);
        y.f(20f);
        y.f(false);
        y.f(10);
        y.b(8f);
        y.e(true);
        y.a(Typeface.create("sans-serif", Typeface.NORMAL));
        y.a(getResources().getColor(R.color.gray));
        y.a(12f);
        y.d(1f);

        //setup bottom axis;;
        d.b.a.a.c.h x = chart.getXAxis();
        x.a(d.b.a.a.c.h.a_2.BOTH_SIDED);
        x.b(true);
        x.b(getResources().getColor(R.color.md_black_26));
        x.c(false);
        x.c(1f);
        x.c(getResources().getColor(R.color.md_black_26));
        x.g(0);
        x.a((float) getResources().getDimensionPixelSize(R.dimen.temp_chart_bottom_label_text_size));
        x.a(Typeface.create("sans-serif", Typeface.NORMAL));
        x.a(getResources().getColor(R.color.gray));
        x.d(getResources().getColor(R.color.no_color));

        //call load data
        startTime = DateUtils.startOfDay2(System.currentTimeMillis());
        loadData(startTime, new ShortScrollCallback(this));
    }

    final void updateScrollState(int position){
        // Calls the scroll listener's b when the stored scroll target lies before position and c
        // otherwise; nothing happens when no listener is set.
        if(chart.getScrollToValue() < position){
            if(chart.getOnChartScrollListener() != null){
                chart.getOnChartScrollListener().b();
            }
        } else {
            if(chart.getOnChartScrollListener() != null){
                chart.getOnChartScrollListener().c();
            }
        }
    }

    @Override
    public void initViews() {
        chartLayout = (LinearLayout) findViewById2(R.id.chart_layout);
    }

    public String formatDate(long time) {
        // Locale.ENGLISH keeps the digits ASCII so parseDate can read the string back; the default
        // time zone applies, so this is the local calendar date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date curDate = new Date();
        curDate.setTime(time);
        return sdf.format(curDate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calories_chart;
    }

    @Override
    public void initData() {
        initChart();
    }

    public void setScrollPosition(int i){
        // chart is null until initChart has run.
        if(chart != null){
            // The point starts five indices before i with y 0; the same array goes to the
            // left-axis object and then to the viewport handler.
            float[] i2 = new float[] {i - 5, 0};
            chart.a(d.b.a.a.c.i.a_2.LEFT).b(i2);
            chart.getViewPortHandler().a(i2, chart);
        }
    }

    /**
     * Returns the day count from January 1 of startTime's year to time, plus one: for January 3 of
     * that year daysBetween gives 2, so the result is 3. Dates in other years give values below 1
     * or above the year's length.
     */
    final int getMonthOffset(long time){
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(startOfMonth(time));

        instance.add(Calendar.MONTH, 1);

        return daysBetween(startOfYear(startTime), time) + 1;
    }

    private long startOfYear(long time){
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.set(Calendar.MONTH, Calendar.JANUARY);
        instance.set(Calendar.DATE, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Returns local midnight of January 1 of the year after time's year.
     */
    public long startOfNextYear(long time){
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.add(Calendar.YEAR, 1);
        instance.set(Calendar.MONTH, Calendar.JANUARY);
        instance.set(Calendar.DATE, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Returns local midnight of December 1 of the year before time's year.
     */
    public long startOfLastDecember(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.add(Calendar.YEAR, -1);
        instance.set(Calendar.MONTH, Calendar.DECEMBER);
        instance.set(Calendar.DATE, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    void loadData(long time, final DataLoadCallback callback) {
        buildChart(time, callback);
    }

    interface DataLoadCallback {
        void onLoaded();
    }

    /**
     * DST part of the zone offset five minutes before time; daysBetween compares it at both ends
     * of a span.
     */
    private long getZoneOffset(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time - (60 * 5 * 1000));
        return instance.get(Calendar.DST_OFFSET);
    }

    /**
     * Month is forced to January, so this returns local midnight of January 1 of time's year, the
     * same value startOfYear gives.
     */
    public long startOfMonth(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.set(Calendar.MONTH, Calendar.JANUARY);
        instance.set(Calendar.DATE, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    private void buildChart(long time, final DataLoadCallback callback){
        chart.getXAxis().G();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startOfYear(time));

        Calendar dt = Calendar.getInstance();
        dt.setTimeInMillis(endOfYear(time));

        SimpleDateFormat sdf = new SimpleDateFormat("MMM", getResources().getConfiguration().locale);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd", getResources().getConfiguration().locale);

        labels = new ArrayList<>();
        List<String> labels2 = new ArrayList<>();

        int i = 0;
        // Visits every day from January 1 through December 31 inclusive, because the loop stops
        // only once cal is past dt.
        while (!cal.after(dt)) {
            // On each month's first day, an object at x index i+1 gets the month abbreviation and
            // the gray color and is added to the x axis.
            if(cal.get(Calendar.DATE) == 1){
                d.b.a.a.c.g_2 value = new d.b.a.a.c.g_2(i + 1);
                value.a(sdf.format(cal.getTime()));
                value.a(getResources().getColor(R.color.gray));
                value.b(getResources().getColor(R.color.gray));

                chart.getXAxis().a(value);
            }

            labels.add(sdf2.format(cal.getTime()));
            // Today's index, i+1, is passed to the x axis.
            if(DateUtils.isSameDay(cal.getTime(), new Date())){
                chart.getXAxis().f(i + 1);
            }

            cal.add(Calendar.DATE, 1);
            i++;
        }

        // A blank at each end puts day i at labels index i+1, matching the 1-based getMonthOffset
        // result; a 365-day year gives 367 labels.
        labels.add(0, "");
        labels.add("");


        labels2.add(0, "");
        labels2.add("");
        chart.getXAxis().a(labels2);

        //figure out where to scroll to
        long december = startOfLastDecember(time);
        long january = startOfYear(time);
        long period = endOfYear(time);

        chart.getXAxis().r();

        // startOfMonth yields January 1 of time's year, so the scroll target is that day's offset,
        // which is 1 when time shares startTime's year.
        final long current = startOfMonth(time);

        int label = 0;
        if(current >= january){
            label = getMonthOffset(current);
        } else {
            label = getMonthOffset(startOfMonth(period));
        }

        chart.setScrollToValue(label);

        //now refresh the chart
        chart.f();
        // The task runs on the executor's thread rather than the caller's, after any earlier
        // queued task.
        if(executor != null){
            executor.execute(new LoadWeekChartTask(this, callback));
        }
    }


    /**
     * Both timestamps are reduced to local midnight by formatting and reparsing the date. Across a
     * DST change two midnights differ by whole days plus or minus the shift, so dayEnd is
     * corrected by the difference in DST offsets before dividing by 86,400,000 ms. Example:
     * midnights three days apart spanning a one-hour spring shift are 71 hours apart; adding 1
     * hour gives 72 hours, which is 3 days.
     */
    public int daysBetween(long ts, long ts2) {
        String sTs = formatDate(ts);
        String sTs2 = formatDate(ts2);

        long dayStart = parseDate(sTs);
        long dayEnd = parseDate(sTs2);


        long start2 = getZoneOffset(dayStart);
        long end2 = getZoneOffset(dayEnd);
        dayEnd += (end2 - start2);


        long dBl = dayEnd - dayStart;

        int dBi = new BigInteger(dBl + "").divide(new BigInteger("86400000")).intValue();

        return dBi;
    }

    public long parseDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date curDate = new Date();
        try {
            // On a parse failure the exception is printed and curDate keeps the current time,
            // which is then returned.
            curDate = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curDate.getTime();
    }

    d.b.a.a.d.m buildDataSet(List<String> xVals){
        // When detached, returns empty chart data without x values.
        if(!isAdded()) {
            return new d.b.a.a.d.m();
        }
        d.b.a.a.d.m data = new d.b.a.a.d.m(xVals);
        d.b.a.a.d.a_2 out = new d.b.a.a.d.a_2();


        List<d.b.a.a.d.c_2> yVals1 = new ArrayList<>();

        // Fetches only when page differs from the last fetched page; inside this block the local
        // list shadows the entries field.
        if(loadedPage != page) {
            List<PlanInfo> entries = WorkoutDao.getWorkoutsPage(getActivity(), page * pageSize, pageSize);
            loadedPage = page;
            if(entries != null && entries.size() > 0){
                this.entries.addAll(entries);

                // A full page means more rows may exist; a short or empty page ends paging.
                if(entries.size() == pageSize){
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                hasMore = false;
            }
        }

        totals.clear();

        //split entries by date, then plot
        if(entries != null && entries.size() > 0) {
            // Walks from the last entry to the first, so totals gets its keys in that order.
            for (int i = entries.size() - 1; i >= 0; i--) {
                PlanInfo info = entries.get(i);
                if (info != null) {
                    int monthOfYear = getMonthOffset(info.getDate());


                    // Only the last entry can raise maxIndex, and only the first entry can set or
                    // lower minIndex.
                    if(i == (entries.size() - 1)){
                        if(monthOfYear > maxIndex){
                            maxIndex = monthOfYear;
                        }
                    }

                    //set the minimum index
                    if(i == 0 && (minIndex == -1 || monthOfYear < minIndex)){
                        minIndex = monthOfYear;
                    }

                    double calories = info.getCalories();
                    // Calories are summed per day and the day's sum is rounded below, as the
                    // Reports total is, so 120.7 and 80.9 on the same day give 202; zero or
                    // negative values add no key.
                    if(calories > 0) {
                        double total = calories;

                        if(totals.containsKey(monthOfYear)) {
                            total = total + totals.get(monthOfYear);
                        }

                        totals.put(monthOfYear, total);
                    }

                }
            }
        }


        int mainColor = getResources().getColor(R.color.red);
        colors = new ArrayList<Integer>();

        int current = getMonthOffset(System.currentTimeMillis());

        //and loop through totals
        for(Integer day: totals.keySet()){
            int total = (int) Math.round(totals.get(day));
            yVals1.add(new d.b.a.a.d.c_2(total, day));

            // Today's bar gets the red resource color and every other bar a fixed color; colors
            // stays parallel to yVals1.
            if(current == day) {
                colors.add(mainColor);
            } else {
                colors.add(0xFFA7BDD1);
            }

            if(total > maxValue || maxValue == -1){
                maxValue = total;
            }

            if(total < minValue || minValue == -1){
                minValue = total;
            }

            if(firstIndex == -1) {
                firstIndex = day;
            }

            lastIndex = day;
        }



        float max2 = (float) maxValue;

        // Totals up to 450, including the unset -1, give an axis maximum of 500; totals up to 950
        // give 1000; larger ones get 10% headroom, so 1200 gives 1320. Because maxValue persists,
        // the axis never shrinks.
        if(maxValue <= 450){
            max2 = 500f;
        } else if(maxValue <= 950){
            max2 = 1000f;
        } else {
            max2 = (float) (maxValue * 1.1f);
        }

        chart.getAxisLeft().e(max2);
        chart.getAxisLeft().f(0f);

        d.b.a.a.d.b_2 ds1 = new d.b.a.a.d.b_2(yVals1, "Bar DataSet");
        ds1.d(getResources().getColor(R.color.red));
        ds1.a(10f);
        ds1.b(35f);
        ds1.a(colors);
        ds1.e(getResources().getColor(R.color.red));
        ds1.a(true);

        ds1.a(new IntegerValueFormatter(this));
        out.a(ds1);
        data.a(out);
        return data;
    }

    /**
     * Returns local midnight of December 31 of time's year, the last day buildChart visits.
     */
    private long endOfYear(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.set(Calendar.MONTH, Calendar.DECEMBER);
        instance.set(Calendar.DATE, 31);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }
}
