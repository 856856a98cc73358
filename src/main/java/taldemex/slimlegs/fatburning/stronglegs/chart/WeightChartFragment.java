/*
 * Shows a year of body-weight records as a scrollable line chart, with current, heaviest and
 * lightest stats, the user's height, and buttons to add a weight or edit the height. setupChart
 * builds a fresh chart and calls loadChart, which lays out one x position per day from January 1
 * to December 31 and hands the labels to a task on the single-thread executor. buildLineData turns
 * stored records into day-indexed points and sets the y-axis range. Saving from either dialog
 * writes to AppPrefs or WeightRecords and then rebuilds the chart. Every day position comes from
 * getDayIndex, which counts from January 1 of the year held in today, so labels, points and scroll
 * targets share one index scheme.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.cards.WeightEntry;
import taldemex.slimlegs.fatburning.stronglegs.measure.dialog.WeightHeightDialog;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import taldemex.slimlegs.fatburning.stronglegs.views.ThemedAlertDialogBuilder;
import taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog.WeightSetDialog;
import taldemex.slimlegs.fatburning.stronglegs.weight.WeightRecords;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.UnitConverter;

/**
 * Implements the listener interfaces of both dialogs, so their save, cancel and unit callbacks
 * arrive here.
 */
public class WeightChartFragment extends Fragment
    implements View.OnClickListener, WeightSetDialog.Listener, WeightHeightDialog.Listener {

  /**
   * Optional listener told after a weight or height is saved; callers check it for null first.
   */
  WeightChartFragment.ChartScrollListener scrollListener;
  Activity activity;
  private View rootView;
  private LinearLayout chartLayout;
  CombinedChart chart;
  /**
   * Start of the day the chart is anchored to; getDayIndex counts from January 1 of this value's
   * year, and setupChart resets it to the current day.
   */
  long today;
  /**
   * A single worker, so chart data tasks run one after another in the order loadChartData submits
   * them.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor();
  private TextView heightText;
  private Button heightEditButton;
  private View addWeightButton;
  private TextView weightUnitText;
  private TextView currentWeightText;
  private TextView heaviestWeightText;
  private TextView lightestWeightText;
  private TextView rtlCurrentWeightText;
  private TextView rtlHeaviestWeightText;
  private TextView rtlLightestWeightText;
  private LinearLayout normalLayout;
  private LinearLayout rtlLayout;
  /**
   * Holds the weight unit seen at view creation; cancel compares it with the stored unit to decide
   * whether to reload.
   */
  private int lastHeightValue;
  /**
   * Supported y-axis bounds per unit; buildLineData clamps its computed range to the min..max pair
   * of the selected unit.
   */
  private final double minKg = 30.0;
  private final double maxKg = 230.0;
  private final double midKg = 130.0;
  private final double minLbs = 66.0;
  private final double maxLbs = 507.0;
  private final double midLbs = 287.0;
  /**
   * Set in onDestroy so other code can tell the fragment has finished.
   */
  public boolean destroyed = false;
  /**
   * Day index of the most recently saved record, reset to 0 on destroy.
   */
  int selectedDayIndex = 0;
  /**
   * Chooses the layout in onCreateView: 1 for the card layout, 0 for the full layout.
   */
  private int layoutType = 0;

  /**
   * Writes the last entered weight and height as the record for the start of today and returns
   * WeightRecords' result; onSave calls it only after storing the new inputs, so the record
   * matches them.
   */
  private boolean syncWeight() {
    double weightLb = AppPrefs.getLastInputWeight(activity);
    double hCm = AppPrefs.getLastInputHeight(activity);
    long now = System.currentTimeMillis();
    long day = DateUtils.startOfDay2(now);
    return WeightRecords.saveWeight(activity, day, weightLb, hCm);
  }

  /**
   * Hides the soft keyboard, then opens the weight/height dialog prefilled with the stored units,
   * the latest recorded weight and the last height, with this fragment as listener. An
   * IllegalStateException while showing is printed and dropped, so a dialog that can't be shown
   * leaves the screen unchanged.
   */
  final void showWeightDialog() {
    try {
      InputMethodManager imm =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
      WeightHeightDialog dialog = new WeightHeightDialog();
      int weightUnit = AppPrefs.getWeightUnit(activity);
      double lastWeightLb = WeightRecords.getLatestWeight(getActivity());
      int heightUnit = AppPrefs.getHeightUnit(activity);
      float lastHeightCm = AppPrefs.getLastInputHeight(activity);
      String confirmText = activity.getString(R.string.rp_save);
      dialog.configure(weightUnit, lastWeightLb, heightUnit, lastHeightCm, this, confirmText);
      dialog.setFocusTarget(1);
      dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(),
          "InputWeightHeightDialog");
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Reloads the chart only when the stored weight unit differs from the one cached in
   * lastHeightValue, then caches the new unit so a repeated cancel does not reload again.
   */
  public void cancel() {
    if (lastHeightValue != AppPrefs.getWeightUnit(activity)) {
      lastHeightValue = AppPrefs.getWeightUnit(activity);
      loadChart(today, new InitialRangeCallback(this));
    }
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  public void onClick(View view) {
    view.getId();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity = getActivity();
    int layoutId = 0;
    // Any layoutType other than 0 or 1 leaves layoutId at 0, so setLayoutStyle must only pass
    // those values.
    if (layoutType == 1) {
      layoutId = R.layout.fragment_weight_chart_card;
    } else if (layoutType == 0) {
      layoutId = R.layout.fragment_weight_chart;
    }
    rootView = inflater.inflate(layoutId, null);

    ((TextView) rootView.findViewById(R.id.chart_title)).setText(getActivity().getString(R.string.weight));

    // Caches the weight unit for the comparison in cancel.
    lastHeightValue = AppPrefs.getWeightUnit(activity);
    // Binding and the first refresh are wrapped so that a failure prints a trace and the inflated
    // view is still returned.
    try {
      bindViews(rootView);
      refreshViews();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return rootView;
  }

  public void onDestroy() {
    destroyed = true;
    selectedDayIndex = 0;
    if (executor != null) {
      executor.shutdown();
      executor = null;
    }
    super.onDestroy();
  }

  /**
   * Refreshes on every resume, so unit or height changes made while away are shown.
   */
  public void onResume() {
    super.onResume();
    refreshViews();
  }

  public static WeightChartFragment newInstance() {
    return new WeightChartFragment();
  }

  /**
   * Does nothing while detached, since the views and string lookups below need the activity. Only
   * one of the normal and right-to-left stats layouts is visible; setStatTexts fills both.
   */
  private void refreshViews() {
    if (!isAdded()) {
      return;
    }
    if (LocaleUtils.isRtlLanguage(getActivity())) {
      normalLayout.setVisibility(View.GONE);
      rtlLayout.setVisibility(View.VISIBLE);
    } else {
      normalLayout.setVisibility(View.VISIBLE);
      rtlLayout.setVisibility(View.GONE);
    }
    // The chart is rebuilt from scratch on every refresh.
    setupChart();
    addWeightButton.setOnClickListener(new WeightDialogClickListener(this));
    heightText.setText(formatHeight(AppPrefs.getLastInputHeight(activity)));
    heightEditButton.setOnClickListener(new ReloadClickListener(this));
  }

  /**
   * Only persists the unit; the screen picks it up on its next refresh.
   */
  public void onHeightUnitChanged(int which) {
    AppPrefs.setHeightUnit(activity, which);
  }

  public void onWeightUnitChanged(int which) {
    AppPrefs.setWeightUnit(activity, which);
  }

  public void onUnitChanged(int newUnit) {
    AppPrefs.setWeightUnit(activity, newUnit);
  }

  public interface ChartScrollListener {
    void onChanged();
  }

  interface DataLoadListener {
    void onDataLoaded();
  }

  /**
   * Builds the x axis for the whole year of target: one "dd" label per day from January 1 to
   * December 31, and a month marker on each first day. It then pads the label list with an empty
   * string at both ends so that day n of the year sits at index n. A 365-day year gives 367
   * labels; the Feb 1 marker is at 31 + 1 = 32, which is also getDayIndex for Feb 1.
   */
  private void loadChartData(long target, DataLoadListener loadListener) {
    if (AppPrefs.getWeightUnit(activity) == 0) {
      weightUnitText.setText(activity.getString(R.string.lbs));
    } else {
      weightUnitText.setText(activity.getString(R.string.kg_small));
    }
    // Stats are reset to zero at the start of every load.
    setStatTexts(0.0, 0.0, 0.0);
    chart.getXAxis().G();
    Calendar start = Calendar.getInstance();
    start.setTimeInMillis(startOfMonth(target));
    Calendar end = Calendar.getInstance();
    end.setTimeInMillis(endOfYear(target));
    SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", getResources().getConfiguration().locale);
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd", getResources().getConfiguration().locale);
    List<String> labels = new ArrayList<>();
    List<String> axisLabels = new ArrayList<>();
    int dayIndex = 0;
    while (!start.after(end)) {
      // a month label line on the first day of each month
      if (start.get(Calendar.DAY_OF_MONTH) == 1) {
        // dayIndex + 1 allows for the leading empty label added after the loop.
        d.b.a.a.c.g_2 monthLine = new d.b.a.a.c.g_2(dayIndex + 1);
        monthLine.a(monthFormat.format(start.getTime()));
        monthLine.a(getResources().getColor(R.color.gray));
        monthLine.b(getResources().getColor(R.color.gray));
        chart.getXAxis().a(monthLine);
      }
      labels.add(dayFormat.format(start.getTime()));
      start.add(Calendar.DAY_OF_MONTH, 1);
      dayIndex++;
    }
    labels.add(0, "");
    labels.add("");
    axisLabels.add(0, "");
    axisLabels.add("");
    chart.getXAxis().a(axisLabels);
    startOfLastDecember(target);
    long yearStart = startOfMonth(target);
    long yearEnd = endOfYear(target);
    chart.getXAxis().r();
    // firstDay and yearStart come from the same January 1 computation, so the first branch is
    // taken; the scroll target is then getDayIndex of January 1, which is 1 when target lies in
    // today's year.
    long firstDay = startOfYear(target);
    int scrollIndex = firstDay >= yearStart ? getDayIndex(firstDay) : getDayIndex(startOfYear(yearEnd));
    chart.setScrollToValue(scrollIndex);
    chart.f();
    // With a null executor no data task runs and the axis stays without points.
    ExecutorService executor = this.executor;
    if (executor != null) {
      executor.execute(new LoadChartDataTask(this, labels, loadListener));
    }
  }

  @Override
  public void onDateChanged(Date date) {
    // Offers lbs at position 0 and kg at position 1; a stored unit of 0 checks lbs and any other
    // value checks kg. The choice is handled by UnitChoiceListener together with the given date.
    final String[] items = new String[] {activity.getString(R.string.lbs), activity.getString(R.string.kg_small)};
    int weightUnit = AppPrefs.getWeightUnit(activity);
    int checkedItem = weightUnit == 0 ? 0 : 1;
    AlertDialog.Builder builder = new ThemedAlertDialogBuilder(activity);
    builder.setTitle(getActivity().getString(R.string.select_unit));
    builder.setSingleChoiceItems(items, checkedItem, new UnitChoiceListener(this, date));
    builder.show();
  }

  /**
   * Calls one of two scroll-listener methods, depending on whether clickedIndex lies after the
   * chart's current scroll-to value; with no listener nothing is called.
   */
  final void checkScrollPosition(int clickedIndex) {
    if (chart.getScrollToValue() < clickedIndex) {
      if (chart.getOnChartScrollListener() != null) {
        chart.getOnChartScrollListener().b();
      }
    } else if (chart.getOnChartScrollListener() != null) {
      chart.getOnChartScrollListener().c();
    }
  }

  /**
   * Reads the records from January 1 to December 31 of today's year and adds a point at each
   * record's day index when its converted weight is positive, so zero weights are left off the
   * chart. It also resets and fills firstDayIndex, lastDayIndex, maxWeight, minWeight and
   * targetWeight, draws the average line and sets the left-axis range.
   */
  d.b.a.a.d.m buildLineData(final List<String> labels) {
    d.b.a.a.d.m data = new d.b.a.a.d.m(labels);
    d.b.a.a.d.p lds = new d.b.a.a.d.p();
    List<d.b.a.a.d.o> yVals = new ArrayList<>();

    firstDayIndex = -1;
    lastDayIndex = -1;
    maxWeight = 0D;
    minWeight = Double.MAX_VALUE;
    targetWeight = WeightRecords.getLatestWeight(activity);

    List<WeightEntry> entries = WeightRecords.getRecordsBetween(activity, startOfMonth(today), endOfYear(today));
    double averageWeight = 0D;
    double min = Double.MAX_VALUE;
    double max = Double.MIN_VALUE;
    if (entries != null && entries.size() > 0) {
      double total = 0D;
      int count = 0;
      for (WeightEntry entry : entries) {
        int dayIndex = getDayIndex(entry.date);
        double weight = entry.weight;
        // Converted with the current weight unit and rounded to two decimals, the same conversion
        // formatWeight uses, so points and stats share one unit.
        weight = UnitConverter.roundScale(2, UnitConverter.lbToUnit(weight, AppPrefs.getWeightUnit(activity)));
        // total and count include only the positive entries that are drawn as points.
        if (weight > 0) {
          total += weight;
          count++;
          if (firstDayIndex == -1) {
            firstDayIndex = dayIndex;
          }
          yVals.add(new d.b.a.a.d.o((float) roundTo2(weight), dayIndex));
          if (weight > max) {
            max = weight;
          }
          if (weight < min) {
            min = weight;
          }
          lastDayIndex = dayIndex;
          // maxWeight and minWeight track each entry's stored value, before conversion.
          if (Double.compare(maxWeight, entry.weight) < 0) {
            maxWeight = entry.weight;
          }
          if (Double.compare(entry.weight, minWeight) < 0) {
            minWeight = entry.weight;
          }
        }
      }
      if (count > 0) {
        averageWeight = total / (double) count;
      }
    }
    // With no positive weight, minWeight still holds its starting value and is reported as 0
    // instead.
    if (Double.compare(minWeight, Double.MAX_VALUE) == 0) {
      minWeight = 0D;
    }

    setAverageLine((float) averageWeight);

    // The top gets 20% of the spread as headroom. With min 60 and max 70: upper = 72, tempMax =
    // 72, tempMin = 60; the spread is wider than 0.5 and padding = 1.2, giving an axis of 58.8 to
    // 73.2.
    double upper = max + 0.2D * (max - min);
    double tempMax = roundTo2(upper);
    double tempMin = roundTo2(min);
    tempMax = Math.ceil(tempMax);
    tempMin = Math.floor(tempMin);
    // A single repeated weight such as 65 gives equal bounds, which are pushed apart to
    // 64.5..65.5. A spread of 0.5 or less is widened by 0.5 on the side with less room.
    if (tempMax == tempMin) {
      tempMax += 0.5D;
      tempMin -= 0.5D;
    } else {
      if (tempMax - tempMin <= 0.5D) {
        if (!(min - tempMin > tempMax - upper)) {
          tempMin -= 0.5D;
        } else {
          tempMax += 0.5D;
        }
      }
    }
    double padding = (upper - min) * 0.1D;
    tempMax += padding;
    tempMin -= padding;
    // A bound still within 0.1 of the data is moved out another 0.5 so points do not touch the
    // edge.
    if (Double.compare(Math.abs(tempMin - min), 0.1D) < 0) {
      tempMin -= 0.5D;
    }
    if (Double.compare(Math.abs(tempMax - upper), 0.1D) < 0) {
      tempMax += 0.5D;
    }

    // keep the axis range inside the supported weight range of the unit
    int weightUnit = AppPrefs.getWeightUnit(activity);
    // With no positive weights, min and max keep their starting values, the padding becomes
    // infinite, tempMax ends below tempMin, and the range falls back to the full unit range
    // (66..507 lbs or 30..230 kg).
    if (weightUnit == 0) {
      if (tempMin <= minLbs) {
        tempMin = minLbs;
      }
      if (tempMax >= maxLbs) {
        tempMax = maxLbs;
      }
      if (tempMax < tempMin) {
        tempMin = minLbs;
        tempMax = maxLbs;
      }
    } else {
      if (tempMin <= minKg) {
        tempMin = minKg;
      }
      if (tempMax >= maxKg) {
        tempMax = maxKg;
      }

      if (tempMax < tempMin) {
        tempMin = minKg;
        tempMax = maxKg;
      }
    }

    chart.getAxisLeft().e((float) tempMax);
    chart.getAxisLeft().f((float) tempMin);
    d.b.a.a.d.q dataSet = new d.b.a.a.d.q(yVals, "Line DataSet");
    dataSet.a(Locale.getDefault());
    dataSet.a(getLineLabel());
    dataSet.d(getResources().getColor(R.color.orange));
    dataSet.b(2.f);
    dataSet.h(getResources().getColor(R.color.orange));
    dataSet.c(4.f);
    dataSet.e(false);
    dataSet.a(false);
    dataSet.a(10f);
    dataSet.d(false);
    dataSet.i(0xFFFFFFFF);
    dataSet.b(true);
    int startColor = getResources().getColor(R.color.orange);
    dataSet.f(startColor);
    int endColor = Color.rgb(240, 238, 70);
    dataSet.e(endColor);

    dataSet.a(d.b.a.a.c.i.a_2.LEFT);
    dataSet.c(false);
    dataSet.e(0xFF000000);

    dataSet.a(false);

    dataSet.a(new TwoDecimalFormatter(this));
    lds.a(dataSet);
    data.a(lds);
    return data;
  }

  /**
   * Rounds half up (mode 4) to two decimals, e.g. 72.3456 becomes 72.35. The BigDecimal is built
   * from the exact binary value of the double.
   */
  private double roundTo2(double value) {
    BigDecimal db = new BigDecimal(value);
    db = db.setScale(2, 4);
    return db.doubleValue();
  }

  /**
   * Single entry point for reloading; each caller passes the callback to run when the data is
   * ready.
   */
  void loadChart(long target, DataLoadListener loadListener) {
    loadChartData(target, loadListener);
  }

  /**
   * Stores a record from the weight dialog and reloads. selectedDayIndex is computed before today
   * changes, so it counts from January 1 of the year shown until now. The chart is loaded for the
   * saved date first; setupChart then replaces the chart and reloads for the current day. The
   * status timestamp is written only while attached.
   */
  @Override
  public void onWeightConfirmed(WeightEntry entry) {
    long date = entry.date;
    selectedDayIndex = getDayIndex(date);
    double weight = UnitConverter.unitToLb(entry.weight, 1);
    WeightRecords.saveWeight(activity, date, weight);
    // Only a positive weight replaces the last input weight.
    if (Double.compare(weight, 0D) > 0) {
      AppPrefs.setLastInputWeight(activity, (float) weight);
    }
    today = date;
    loadChart(today, new LeftScrollCallback(this));
    if (getScrollListener() != null) {
      getScrollListener().onChanged();
    }
    setupChart();
    if (!isAdded()) {
      return;
    }
    AppPrefs.putLong(getActivity(), "last_update_user_status_time",
        Long.valueOf(System.currentTimeMillis()));
  }

  /**
   * Returns midnight on December 1 of the year before the given time.
   */
  public long startOfLastDecember(long firstBeginningOfMonth) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(firstBeginningOfMonth);
    calendar.add(Calendar.YEAR, -1);
    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  /**
   * Returns midnight on January 1 of the given time's year; this is the origin of every day index.
   */
  private long startOfMonth(long firstBeginningOfMonth) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(firstBeginningOfMonth);
    calendar.set(Calendar.MONTH, Calendar.JANUARY);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  /**
   * Returns midnight at the start of December 31 of the given time's year.
   */
  private long endOfYear(long today) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(today);
    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
    calendar.set(Calendar.DAY_OF_MONTH, 31);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  /**
   * Counts the days from January 1 of today's year to the start of dueDate's day, plus one, so
   * January 1 is index 1, matching the padded label list. Example: March 1 in a non-leap year
   * gives 59 + 1 = 60. A date in an earlier year gives zero or a negative index.
   */
  final int getDayIndex(long dueDate) {
    dueDate = DateUtils.startOfDay(dueDate);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date resultDate = new Date(dueDate);
    Log.e("--date=", dateFormat.format(resultDate));
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(startOfYear(dueDate));
    calendar.add(Calendar.MONTH, 1);
    return daysBetween(startOfMonth(today), dueDate) + 1;
  }

  /**
   * Gives the same result as startOfMonth: midnight on January 1.
   */
  public long startOfYear(long dueDate) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dueDate);
    calendar.set(Calendar.MONTH, Calendar.JANUARY);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  /**
   * Midnight on January 1 of the following year.
   */
  public long startOfNextYear(long today) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(today);
    calendar.add(Calendar.YEAR, 1);
    calendar.set(Calendar.MONTH, Calendar.JANUARY);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  // DST offset in effect five minutes before the given time
  private long getDstOffset(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time - 300000L);
    return calendar.get(Calendar.DST_OFFSET);
  }

  /**
   * Brings both times to local midnight by formatting and parsing them again. It then adds the
   * difference in DST offset so that a span crossing a clock change stays a whole number of days,
   * and divides by 86,400,000 with truncation. Example: January 1 to March 31 across a one-hour
   * spring-forward is 89 days less an hour; the end's offset of 3,600,000 restores the hour,
   * giving 89.
   */
  public int daysBetween(long startTime, long endTime) {
    long start = parseDate(formatDate(startTime));
    long end = parseDate(formatDate(endTime));
    long adjustedEnd = end + (getDstOffset(end) - getDstOffset(start));
    return new BigInteger("" + (adjustedEnd - start)).divide(new BigInteger("86400000")).intValue();
  }

  public String formatDate(long time) {
    // The English locale keeps the digits in a form parseDate reads back.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    Date date = new Date();
    date.setTime(time);
    return format.format(date);
  }

  /**
   * A string that fails to parse is printed, and the current time is returned instead.
   */
  public long parseDate(String text) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    Date date = new Date();
    try {
      date = format.parse(text);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return date.getTime();
  }

  /**
   * Builds a new chart view on each call and replaces the old one in chartLayout, so the chart
   * field always refers to the last chart built. It ends by resetting today to the start of the
   * current day and loading that year with LeftScrollCallback.
   */
  public void setupChart() {
    heightText.setText(formatHeight(AppPrefs.getLastInputHeight(activity)));
    chart = new CombinedChart(activity);
    chartLayout.removeAllViews();
    chartLayout.addView(chart);
    WeightMarkerView markerView = new WeightMarkerView(getActivity(), R.layout.dialog_exercise_marker);
    chart.setMarkerView(markerView);

    chart.getLegend().a(false);
    chart.setNoDataText(getString(R.string.loading));
    chart.setBackgroundColor(0xFFFFFFFF);

    chart.setDrawGridBackground(true);
    chart.setHighlightIndicatorEnabled(false);

    chart.setDoubleTapToZoomEnabled(false);

    chart.setGridBackgroundColor(0xFFFFFFFF);

    chart.setScaleEnabled(false);

    chart.getLegend().a(false);

    chart.setDescription("");

    chart.getXAxis().a(getContext().getString(R.string.date));
    chart.setClearHighlightWhenDrag(false);

    chart.setTextSize(getResources().getDimension(R.dimen.temp_chart_bottom_label_text_size));
    chart.setTypeface(Typeface.create("sans-serif", 0));

    chart.setDrawScrollXHighlightLine(false);

    chart.getAxisLeft().a(new TrimmedValueFormatter(this));
    // Lines are drawn after bar, bubble and candle data, so the weight line appears on top.
    chart.setDrawOrder(new CombinedChart.DrawOrder[] {
        CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE,
        CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
    });

    chart.setOnChartScrollListener(new CycleNavigationListener(this));

    chart.getAxisRight().a(false);

    d.b.a.a.c.i leftAxis = chart.getAxisLeft();
    leftAxis.c(true);
    leftAxis.b(true);
    leftAxis.b(Color.parseColor("#979797"));
    leftAxis.c(1f);
    leftAxis.a(d.b.a.a.c.i.b_2.OUTSIDE_CHART);
    leftAxis.c(getResources().getColor(R.color.md_black_26));
    leftAxis.e(50f);
    leftAxis.f(20f);
    leftAxis.f(false);
    leftAxis.f(10);
    leftAxis.b(8f);
    leftAxis.e(true);
    leftAxis.a(Typeface.create("sans-serif", 0));
    leftAxis.a(getResources().getColor(R.color.gray));
    leftAxis.a(12f);
    leftAxis.d(0.5f);

    d.b.a.a.c.h xAxis = chart.getXAxis();
    xAxis.a(d.b.a.a.c.h.a_2.BOTH_SIDED);
    xAxis.b(true);
    xAxis.b(Color.parseColor("#979797"));
    xAxis.c(1f);
    xAxis.c(true);
    xAxis.c(getResources().getColor(R.color.md_black_26));
    xAxis.g(1);
    xAxis.a((float)getResources().getDimensionPixelSize(R.dimen.temp_chart_bottom_label_text_size));
    xAxis.a(Typeface.create("sans-serif", 0));
    xAxis.a(getResources().getColor(R.color.gray));
    xAxis.d(getResources().getColor(R.color.md_black_26));
    this.today = DateUtils.startOfDay2(System.currentTimeMillis());
    this.loadChart(this.today, new LeftScrollCallback(this));
  }

  /**
   * Writes the same three values to both the normal and the right-to-left text views, so either
   * layout is correct when shown.
   */
  final void setStatTexts(double currentKg, double heaviestKg, double lightestKg) {
    currentWeightText.setText(formatWeight(currentKg));
    heaviestWeightText.setText(formatWeight(heaviestKg));
    lightestWeightText.setText(formatWeight(lightestKg));

    rtlCurrentWeightText.setText(formatWeight(currentKg));
    rtlHeaviestWeightText.setText(formatWeight(heaviestKg));
    rtlLightestWeightText.setText(formatWeight(lightestKg));
  }

  /**
   * Returns an empty string when detached, because getString needs the activity. Otherwise it
   * converts with the current unit, formats two decimals and appends the lbs label for unit 0, or
   * kg for any other unit.
   */
  private String formatWeight(double weight) {
    if (!isAdded()) {
      return "";
    }
    int unit = AppPrefs.getWeightUnit(activity);
    String text = UnitConverter.formatScale(2, UnitConverter.lbToUnit(weight, unit)) + " ";
    return unit == 0 ? text + getString(R.string.lbs) : text + getString(R.string.kg_small);
  }

  /**
   * Every view comes from the inflated layout; an id missing from it leaves its field null.
   */
  private void bindViews(View v) {
    heightEditButton = (Button) v.findViewById(R.id.btn_height_edit);
    heightText = (TextView) v.findViewById(R.id.tv_height);
    chartLayout = (LinearLayout) v.findViewById(R.id.weight_chart_layout);
    addWeightButton = v.findViewById(R.id.add_weight);
    weightUnitText = (TextView) v.findViewById(R.id.weight_unit_text);
    currentWeightText = (TextView) v.findViewById(R.id.current_weight_text);
    heaviestWeightText = (TextView) v.findViewById(R.id.heaviest_weight_text);
    lightestWeightText = (TextView) v.findViewById(R.id.lightest_weight_text);
    rtlCurrentWeightText = (TextView) v.findViewById(R.id.rtl_current_weight_text);
    rtlHeaviestWeightText = (TextView) v.findViewById(R.id.rtl_heaviest_weight_text);
    rtlLightestWeightText = (TextView) v.findViewById(R.id.rtl_lightest_weight_text);

    normalLayout = (LinearLayout) v.findViewById(R.id.ly_normal);
    rtlLayout = (LinearLayout) v.findViewById(R.id.ly_rtl);
  }

  @Override
  public void onCancel() {

  }

  /**
   * Stores only positive inputs, so a zero entry keeps the previous value. It then writes today's
   * record from the stored values, updates the height text, tells the scroll listener and rebuilds
   * the chart.
   */
  @Override
  public void onSave(double weightLb, double heightCm) {
    if (Double.compare(weightLb, 0D) > 0) {
      AppPrefs.setLastInputWeight(activity, (float) weightLb);
    }
    if (Double.compare(heightCm, 0D) > 0) {
      AppPrefs.setLastInputHeight(activity, (float) heightCm);
    }
    syncWeight();
    heightText.setText(formatHeight(AppPrefs.getLastInputHeight(activity)));
    if (getScrollListener() != null) {
      getScrollListener().onChanged();
    }
    setupChart();
  }

  /**
   * Height unit 3 is shown as feet and inches; every other unit is converted, given one decimal
   * and labelled with the cm string.
   */
  private String formatHeight(double heightCm) {
    if (!isAdded()) {
      return "";
    }
    int unit = AppPrefs.getHeightUnit(activity);
    if (unit == 3) {
      Pair<Integer, Double> ftAndIn = taldemex.slimlegs.fatburning.stronglegs.measure.unit.UnitConverter.toFeetInches(
          UnitConverter.cmToUnit(heightCm, unit));
      int feet = (Integer) ftAndIn.first;
      double inches = (Double) ftAndIn.second;
      String ftStr = String.valueOf(feet) + " " + getString(R.string.rp_ft);
      String inStr = String.valueOf(inches) + " " + getString(R.string.rp_in);
      return ftStr + " " + inStr;
    }

    return UnitConverter
        .roundScale(1, UnitConverter.cmToUnit(heightCm, unit))
        + " " + getString(R.string.rp_cm);
  }

  /**
   * Positions the viewport using dayIndex - 15 as its x value, so day 100 is requested as point
   * 85; nothing happens before a chart exists.
   */
  public void scrollToDayIndex(int dayIndex) {
    if (chart != null) {
      float[] viewportTarget = {dayIndex - 15, 0F};
      chart.a(d.b.a.a.c.i.a_2.LEFT).b(viewportTarget);
      chart.getViewPortHandler().a(viewportTarget, chart);
    }
  }

  public ChartScrollListener getScrollListener() {
    return scrollListener;
  }

  public void setScrollListener(ChartScrollListener listener) {
    this.scrollListener = listener;
  }

  /**
   * Called once per data build with the average from buildLineData, adding a line object built
   * from that value to the left axis.
   */
  private void setAverageLine(float average) {
    chart.getAxisLeft().r();
    chart.getAxisLeft().d(true);
    d.b.a.a.c.e_2 limitLine = new d.b.a.a.c.e_2(average);
    limitLine.a();
    limitLine.a(Color.parseColor("#B584BD"));
    limitLine.a(2f);
    chart.getAxisLeft().a(limitLine);
  }

  /**
   * Filled by buildLineData: the first and last day index with a positive weight (-1 when there is
   * none), and the extremes in stored units.
   */
  int firstDayIndex = -1;
  int lastDayIndex = -1;
  double maxWeight = 0;
  double minWeight = Double.MAX_VALUE;
  /**
   * Latest weight from WeightRecords, read again at each data build.
   */
  double targetWeight = 0;

  private String getLineLabel() {
    return "";
  }

  /**
   * Marker view that setupChart sets on the chart.
   */
  public static class WeightMarkerView extends d.b.a.a.c.f_2 {
    private TextView valueText;
    private Context context;

    public WeightMarkerView(Context context, int layoutResource) {
      super(context, layoutResource);
      this.context = context;
      valueText = (TextView) findViewById(R.id.textView);
    }

    /**
     * Places the marker above the point by its own height plus a 6 dp gap.
     */
    public int getYOffset() {
      return -getHeight() - AppUtils.dpToPx(context, 6.0F);
    }

    /**
     * Centres the marker horizontally on the point.
     */
    public int getXOffset() {
      return -(getWidth() / 2);
    }

    @Override
    public void a(d.b.a.a.d.o e, int highlightIndex) {
      valueText.setText("" + e.b());
    }
  }

  /**
   * Must be called before onCreateView to take effect; 1 selects the card layout and 0 the full
   * one.
   */
  public void setLayoutStyle(int style) {
    layoutType = style;
  }
}
