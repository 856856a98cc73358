/*
 * Shows a month calendar of logged workouts above a list of workout weeks. initData fills the
 * weekday headers, sets selectedTime to now, wires the month header and arrow listeners, and
 * starts LoadWorkoutsTask on a new thread. That task stores trainingNames and returns the weeks to
 * showWorkouts on the UI thread through ShowWorkoutsTask. A picked date reaches refreshCalendar
 * through DatePickedListener, which reloads workoutsByDay for a window around selectedTime and
 * then sends message 0 to mHandler. drawCalendarWithWorkouts and drawCalendar build the grid rows,
 * the first with each day's workout events, and the formatting helpers build the texts that
 * WorkoutHistoryAdapter shows.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.cards.DayInfo;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import taldemex.slimlegs.fatburning.stronglegs.views.CalendarDayView;
import taldemex.slimlegs.fatburning.stronglegs.views.DatePickerDialogFragment;
import taldemex.slimlegs.fatburning.stronglegs.views.LinearLayoutForListView;
import app.analytics.EventTracker;
import app.settings.WorkoutDao;
import workout.model.PlanInfo;
import workout.model.WorkoutWeek;
import app.common.ui.adapter.BaseListAdapter;

public class LWHistoryActivity extends BaseActivity {

    /**
     * Static and shared across instances; formats the month header as a four-digit year, a slash
     * and a two-digit month.
     */
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM", Locale.ENGLISH);

    /**
     * Keyed by DayInfo.weekIndex. It is filled by loadWorkouts and must be non-null before
     * drawCalendarWithWorkouts runs, which calls containsKey on it.
     */
    private HashMap<Integer, ArrayList<PlanInfo>> workoutsByDay;
    /**
     * Keyed by a record's day index, as WorkoutHistoryAdapter looks it up. It is written from the
     * LoadWorkoutsTask background thread and stays null until that task runs, so readers check it
     * for null.
     */
    Map<Integer,String> trainingNames;

    /**
     * Built lazily by formatDate and static, so it keeps the locale of its first call for every
     * later instance of this screen.
     */
    public static SimpleDateFormat dayFormat = null;


    private LinearLayout calendarView;
    private TextView monthText;
    private ImageView prevButton;
    private ImageView nextButton;

    TextView firstOfWeek;
    private TextView secondOfWeek;
    private TextView thirdOfWeek;
    private TextView fourthOfWeek;
    private TextView fifthOfWeek;
    private TextView sixthOfWeek;
    private TextView seventhOfWeek;
    private LinearLayoutForListView listView;

    private boolean fromLwIndex=false;



    /**
     * The time the calendar is built around: now from initData, later the picker's value from
     * DatePickedListener; refreshCalendar reads it.
     */
    long selectedTime;

    /**
     * Message code that refreshCalendar sends to mHandler.
     */
    private final int zeroValue = 0;
    private Handler mHandler=new HistoryHandler(this);

    @Override
    public String getScreenName() {
        return "历史页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.lw_activity_history;
    }

    @Override
    public void initData() {
        // Records whether this screen was opened from LWIndexActivity; goBack uses it to decide
        // whether to start that activity again.
        fromLwIndex=getIntent().getBooleanExtra("from_lwindex", false);
        // The grid puts Sunday in column 0 (DAY_OF_WEEK - 1), so week_abbr must start with the
        // Sunday label and hold at least seven entries.
        String[] weekAbbrArray = getResources().getStringArray(R.array.week_abbr);
        firstOfWeek.setText(weekAbbrArray[0]);
        secondOfWeek.setText(weekAbbrArray[1]);
        thirdOfWeek.setText(weekAbbrArray[2]);
        fourthOfWeek.setText(weekAbbrArray[3]);
        fifthOfWeek.setText(weekAbbrArray[4]);
        sixthOfWeek.setText(weekAbbrArray[5]);
        seventhOfWeek.setText(weekAbbrArray[6]);
        selectedTime = System.currentTimeMillis();

        mHandler.postDelayed(new RefreshRunnable(this),300);


        firstOfWeek.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        monthText.setOnClickListener(new CurrentMonthClickListener(this));

        prevButton.setOnClickListener(new PreviousMonthClickListener(this));

        nextButton.setOnClickListener(new NextMonthClickListener(this));



        // Workout weeks and plan names load off the UI thread. The list appears only when
        // LoadWorkoutsTask posts back, and trainingNames is null until then.
        new Thread(new LoadWorkoutsTask(this)).start();
    }

    // Loads the workouts from two months before to two months after the given month.
    private void loadWorkouts(long milis) {
        // Anchors on the first of the month at noon, steps two months back for min, then four
        // forward from there for max. For a time in May this gives min at noon on March 1 and max
        // at noon on July 1. It runs on the calling thread.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milis);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        cal.add(Calendar.MONTH, -2);
        long min = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 4);
        long max = cal.getTimeInMillis();
        workoutsByDay = WorkoutDao.groupWorkoutsByDay(this, min, max);
    }

    @Override
    public void setListeners() {
        getSupportActionBar().setTitle(getResources().getString(R.string.history));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initViews() {
        calendarView = (LinearLayout) findViewById(R.id.calendar_view);
        monthText = (TextView) findViewById(R.id.calendar_top_month);
        firstOfWeek = (TextView) findViewById(R.id.first_of_week);
        secondOfWeek = (TextView) findViewById(R.id.second_of_week);
        thirdOfWeek = (TextView) findViewById(R.id.third_of_week);
        fourthOfWeek = (TextView) findViewById(R.id.fourth_of_week);
        fifthOfWeek = (TextView) findViewById(R.id.fifth_of_week);
        sixthOfWeek = (TextView) findViewById(R.id.sixth_of_week);
        seventhOfWeek = (TextView) findViewById(R.id.seventh_of_week);
        prevButton = (ImageView) findViewById(R.id.calendar_prev_img);
        nextButton = (ImageView) findViewById(R.id.calendar_next_img);
        listView = (LinearLayoutForListView) findViewById(R.id.listview);
    }

    /**
     * Any exception while creating or showing the dialog is printed and swallowed, which leaves
     * the calendar unchanged; the chosen date comes back through DatePickedListener.
     */
    public void showDatePicker() {
        try {
            DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
            dialogFragment.setOnDateSetListener(new DatePickedListener(this));
            dialogFragment.show(getSupportFragmentManager(), "DialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key, so the default handling does not run; goBack does the navigation,
        // the exit animation and the finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventTracker.sendClick(this, "phone_back");
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            EventTracker.sendClick(this, "app_back");
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBack() {
        // When the screen was not opened from LWIndexActivity, this starts it on tab 2 with
        // from_history set; either way the slide-right transition plays and this screen finishes.
        if (!fromLwIndex) {
            Intent it = new Intent(this, LWIndexActivity.class);
            it.putExtra("TAG_TAB", 2);
            it.putExtra("from_history", true);
            startActivity(it);
        }
        overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
        // BaseActivity destroys the banner in onDestroy.
        finish();
    }

    final String getLevelName(int level) {
        // Resource text for the level plus a space, then a suffix: levels 0 and 1 add
        // beginner_text, 2 and 3 add advanced_text, and 4 adds my_training. Any other level keeps
        // only its resource text and the trailing space.
        String name = getResources().getString(DimenUtils.getLevelResId(level)) + " ";

        switch (level) {
            case 0:
                name += getString(R.string.beginner_text);
                break;
            case 1:
                name += getString(R.string.beginner_text);
                break;
            case 2:
                name += getString(R.string.advanced_text);
                break;
            case 3:
                name += getString(R.string.advanced_text);
                break;
            case 4:
                name += getString(R.string.my_training);
                break;
            default:
                break;
        }
        return name;
    }

    final void refreshCalendar() {
        // Reloads workoutsByDay synchronously on the calling thread before message 0 is sent, so
        // the data is in place when mHandler handles it.
        loadWorkouts(selectedTime);
        mHandler.sendEmptyMessage(zeroValue);

    }


    final void drawCalendarWithWorkouts(long milis) {
        // Moves to the first of the month at 12:00. The noon anchor keeps every multiple of
        // 86400000 ms added below inside the intended date, even when a daylight-saving shift
        // moves it by an hour.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milis);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        monthText.setText(monthFormat.format(Long.valueOf(DateUtils.startOfDay(
                cal.getTime().getTime()))));
        long firstDayTimeStampInCalendar = cal.getTimeInMillis();
        int month = cal.get(Calendar.MONTH);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 to 6 leading cells taken from the
        // previous month.
        int firstDayPosition = cal.get(Calendar.DAY_OF_WEEK) - 1;

        int daysOfMonth = DateUtils.daysInMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));

        // number of cells before the first day of the month
        final int emptyCount = firstDayPosition < 0 ? 7 : firstDayPosition;
        final int count = daysOfMonth;
        final int reminder = (count + emptyCount) % 7;
        // Rows are the ceiling of (days + leading cells) / 7. A 31-day month starting on Wednesday
        // has 3 leading cells and 34 cells in all; 34 % 7 = 6, so there are 4 + 1 = 5 rows.
        final int lineCount = reminder == 0 ? (count + emptyCount) / 7
                : (count + emptyCount) / 7 + 1;
        calendarView.removeAllViews();

        // Cells are square, at the width of the first weekday header, which is 0 until that header
        // has been laid out.
        final int dayWidth = firstOfWeek.getWidth();

        for (int i = 0; i < lineCount; i++) {
            final LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 7; j++) {
                int position = i * 7 + j;
                // Cells before the first day step back one day each from it, and the rest step
                // forward. With 3 leading cells, position 0 is the first day minus 3 days and
                // position 3 is the first day itself; trailing cells run into the next month.
                long timeStampOfCalendar = position < emptyCount ? (firstDayTimeStampInCalendar - (emptyCount - position) * 86400000L)
                        : (position - emptyCount) * 86400000L + firstDayTimeStampInCalendar;
                DayInfo dayInfo = new DayInfo(timeStampOfCalendar);
                // A cell is selected only when milis equals its noon timestamp exactly.
                if (timeStampOfCalendar == milis) {
                    dayInfo.isSelected = true;
                }
                // Days with no entry in workoutsByDay keep DayInfo's default events.
                if (workoutsByDay.containsKey(dayInfo.weekIndex)) {
                    dayInfo.events = workoutsByDay.get(dayInfo.weekIndex);
                }

                // Each view gets the shown month, numbered from 0 as Calendar.MONTH numbers it.
                CalendarDayView view = new CalendarDayView(this, dayWidth, dayWidth, month);
                view.setData(dayInfo);
                linearLayout.addView(view);
            }
            calendarView.addView(linearLayout);
        }


    }


    final void drawCalendar(long milis) {
        // Builds the same grid as drawCalendarWithWorkouts but attaches no workout events, and the
        // header is formatted from the first-of-month time directly.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milis);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        monthText.setText(monthFormat.format(cal.getTime()));
        long firstDayTimeStampInCalendar = cal.getTimeInMillis();
        int month = cal.get(Calendar.MONTH);

        int firstDayPosition = cal.get(Calendar.DAY_OF_WEEK) - 1;

        int daysOfMonth = DateUtils.daysInMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));

        // number of cells before the first day of the month
        final int emptyCount = firstDayPosition < 0 ? 7 : firstDayPosition;
        final int count = daysOfMonth;
        final int reminder = (count + emptyCount) % 7;
        final int lineCount = reminder == 0 ? (count + emptyCount) / 7
                : (count + emptyCount) / 7 + 1;
        calendarView.removeAllViews();

        final int dayWidth = firstOfWeek.getWidth();

        for (int i = 0; i < lineCount; i++) {
            final LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 7; j++) {
                int tag = i * 7 + j;
                long timeStampOfCalendar = tag < emptyCount ? (firstDayTimeStampInCalendar - (emptyCount - tag) * 86400000L)
                        : (tag - emptyCount) * 86400000L + firstDayTimeStampInCalendar;
                DayInfo dayInfo = new DayInfo(timeStampOfCalendar);
                if (timeStampOfCalendar == milis) {
                    dayInfo.isSelected = true;
                }


                CalendarDayView view = new CalendarDayView(this, dayWidth, dayWidth, month);
                view.setData(dayInfo);
                linearLayout.addView(view);
            }
            calendarView.addView(linearLayout);
        }
    }


    private String formatDate(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        if (dayFormat == null) {
            dayFormat = new SimpleDateFormat("MMM d", getResources().getConfiguration().locale);
        }
        return dayFormat.format(cal.getTime());
    }


    final String formatDateRange(long start, long end) {
        // Both ends are cut to the start of their day and shown as abbreviated month and day,
        // joined by " - ".
        return String.format("%s - %s", formatDate(DateUtils.startOfDay(start)), formatDate(DateUtils.startOfDay(end)));
    }

    final String getDayLabel(int day) {
        // day is 0-based: the dayx string receives day + 1 as text, so day 2 shows as 3.
        return getResources().getString(R.string.dayx, "" + (day + 1));
    }

    String formatCalories(double cal) {
        // Uses the plural string only when cal > 1, so 1.0 or less uses rp_calorie. The double
        // prints as Java renders it, for example 12.5 or 3.0.
        return cal + " " + getString(cal > 1 ? R.string.calories : R.string.rp_calorie);
    }

    String formatDuration(long milis) {
        // Drops the milliseconds, then prints H:MM:SS when there is at least an hour and MM:SS
        // otherwise. 3725000 ms gives 1:02:05 and 65000 ms gives 01:05; hours are not zero-padded.
        long secs = milis / 1000;
        long h = secs / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        if (h > 0) {
            stringBuilder.append(h).append(":");
            secs = secs % 3600;
        }
        long m = secs / 60;
        long s = secs % 60;
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d:%02d", m, s));
        return stringBuilder.toString();
    }

    private BaseListAdapter<WorkoutWeek> adapter;

    void showWorkouts(List<WorkoutWeek> workouts) {
        // Must run on the UI thread; ShowWorkoutsTask calls it through runOnUiThread. Each call
        // builds a new adapter for the given weeks.
        adapter = new WorkoutHistoryAdapter(this, this, workouts, R.layout.item_history_workout);
        listView.setAdapter(adapter);
    }

}
