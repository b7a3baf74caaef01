/*
 * A composite LinearLayout that inflates six wheels, for year, month, day, hour, minute and
 * second, each with its own adapter, and keeps them for its lifetime. After init, calls only move
 * wheel positions, swap the day adapter or change visibility. Wheel positions map to values by
 * fixed offsets: year item i is START_YEAR + i, month item i is Calendar month i, day item i is
 * day i + 1, and each time item equals its value. Every setTime overload ends in
 * setTime(Calendar), while getCalendar, getTime and getTextStr read the six positions back. The
 * year and month listeners rebuild the day adapter so its item count fits the chosen month.
 */
package com.drabeto.learncenter.ui.view.date.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.date.AbstractWheel;
import com.drabeto.learncenter.ui.view.date.OnWheelChangedListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 在初始化时创建好各个滚动条和适配器，之后只进行相关的数据和显示更改。
 * 该类允许用户根据需求快速配置显示内容。
 * 该类提供了7种显示类型
 * 1. 仅显示年月日
 * 2. 仅显示月日
 * 3. 仅显示年月
 * 4. 仅显示时分秒
 * 5. 仅显示时分
 * 6. 显示年月日时分
 * 7. 显示年月日时分秒
 */
public class DateTimePicker extends LinearLayout {

    /**
     * These are the layout types accepted by configDateTimePicker. Any other value, such as 0,
     * shows all six wheels.
     */
    public static final int DATE_PICKER = 1;
    public static final int DATE_PICKER_NO_YEAR = 2;
    public static final int DATE_PICKER_NO_DAY = 3;
    public static final int TIME_PICKER = 4;
    public static final int TIME_PICKER_NO_SECOND = 5;
    public static final int DATE_TIME_PICKER = 6;
    public static final int DATE_TIME_PICKER_FULL = 7;
    // 滚动条上开始年显示和结束年的显示
    public static int START_YEAR = 1900, END_YEAR = 2100;

    // 年、月、日、时、分、秒
    // 6个滚动条和相应的适配器
    private YearArrayAdapter yearAdapter;
    /**
     * dayAdapter is replaced whenever the number of days must change. The other adapters are built
     * once in init.
     */
    private AbstractWheel yearWheel;
    private MonthArrayAdapter monthAdapter;
    private AbstractWheel monthWheel;
    private DayArrayAdapter dayAdapter;
    private AbstractWheel dayWheel;
    private TimeArrayAdapter hourAdapter;
    private AbstractWheel hourWheel;
    private TimeArrayAdapter minusAdapter;
    private AbstractWheel minusWheel;
    private TimeArrayAdapter secondAdapter;
    private AbstractWheel secondWheel;

    // 依赖的上下文
    private Context mContext;

    // 大月和小月的月份
    String[] months_big = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    String[] months_little = new String[]{"4", "6", "9", "11"};

    /**
     * 大小月份通过以下方式组织
     * - 大月：1、3、5、7、8、10、12
     * - 小月：4、6、9、11
     * 在联动改变月份和年份时进行判断
     */
    final List<String> list_big = Arrays.asList(months_big);
    /**
     * Months are stored as strings, so lookups first convert the 1-based month with
     * String.valueOf. February appears in neither list and falls through to the leap-year branch.
     */
    final List<String> list_little = Arrays.asList(months_little);

    /**
     * 年份改变时，根据当前月份和是否闰年更新"日"的数据
     */
    private OnWheelChangedListener yearWheelChangedListener = new OnWheelChangedListener() {
        // Rebuilds the day adapter with 31, 30, 29 or 28 items, using the new year and the month
        // wheel's current item. Only February depends on the year.
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            /**
             * 将适配器更改为相应的值
             */
            int year_num = newValue + START_YEAR;
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayAdapter = new DayArrayAdapter(mContext, 1, 31);
                dayWheel.setViewAdapter(dayAdapter);
            } else if (list_little.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayAdapter = new DayArrayAdapter(mContext, 1, 30);
                dayWheel.setViewAdapter(dayAdapter);
            } else {
                // Gregorian leap rule, for example: 2024 gives 29 days, 1900 gives 28 because it
                // is divisible by 100 but not by 400, and 2000 gives 29 because it is divisible by
                // 400.
                if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                    dayAdapter = new DayArrayAdapter(mContext, 1, 29);
                    dayWheel.setViewAdapter(dayAdapter);
                } else {
                    dayAdapter = new DayArrayAdapter(mContext, 1, 28);
                    dayWheel.setViewAdapter(dayAdapter);
                }
            }
        }
    };

    /**
     * 月份改变时，根据月份大小和是否闰年更新"日"的数据
     */
    private OnWheelChangedListener monthWheelChangedListener = new OnWheelChangedListener() {
        // Applies the same day-count rule as the year listener, but takes the month from newValue
        // and the year from the year wheel. For example, newValue 1 is February, and with
        // START_YEAR at 1900, year item 124 (2024) gives 29 days.
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            int month_num = newValue + 1;
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(month_num))) {
                dayAdapter = new DayArrayAdapter(mContext, 1, 31);
                dayWheel.setViewAdapter(dayAdapter);
            } else if (list_little.contains(String.valueOf(month_num))) {
                dayAdapter = new DayArrayAdapter(mContext, 1, 30);
                dayWheel.setViewAdapter(dayAdapter);
            } else {
                if (((yearWheel.getCurrentItem() + START_YEAR) % 4 == 0 && (yearWheel.getCurrentItem() + START_YEAR) % 100 != 0)
                        || ((yearWheel.getCurrentItem() + START_YEAR) % 400 == 0)) {
                    dayAdapter = new DayArrayAdapter(mContext, 1, 29);
                    dayWheel.setViewAdapter(dayAdapter);
                } else {
                    dayAdapter = new DayArrayAdapter(mContext, 1, 28);
                    dayWheel.setViewAdapter(dayAdapter);
                }
            }
        }
    };

    /**
     * Each constructor stores the context before calling init, because init and both listeners
     * build adapters from mContext.
     */
    public DateTimePicker(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DateTimePicker(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        init();
    }

    public DateTimePicker(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        mContext = context;
        init();
    }

    /**
     * 初始化View以及默认显示
     */
    private void init() {
        // 设置显示层
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_date_time_picker, this);

        // 配置滚动条和相应的适配器
        yearWheel = (AbstractWheel) view.findViewById(R.id.year);
        // Each wheel shows five rows. The day wheel starts with 31 items until setTime computes
        // the real count for the current month.
        yearWheel.setVisibleItems(5);
        yearAdapter = new YearArrayAdapter(mContext);
        yearWheel.setViewAdapter(yearAdapter);

        monthWheel = (AbstractWheel) view.findViewById(R.id.month);
        monthWheel.setVisibleItems(5);
        monthAdapter = new MonthArrayAdapter(mContext);
        monthWheel.setViewAdapter(monthAdapter);

        dayWheel = (AbstractWheel) view.findViewById(R.id.day);
        dayWheel.setVisibleItems(5);
        dayAdapter = new DayArrayAdapter(mContext, 1, 31);
        dayWheel.setViewAdapter(dayAdapter);

        hourWheel = (AbstractWheel) view.findViewById(R.id.hour);
        hourWheel.setVisibleItems(5);
        hourAdapter = new TimeArrayAdapter(mContext, 0, 23, "时");
        hourWheel.setViewAdapter(hourAdapter);

        minusWheel = (AbstractWheel) view.findViewById(R.id.minus);
        minusWheel.setVisibleItems(5);
        minusAdapter = new TimeArrayAdapter(mContext, 0, 59, "分");
        minusWheel.setViewAdapter(minusAdapter);

        secondWheel = (AbstractWheel) view.findViewById(R.id.second);
        secondWheel.setVisibleItems(5);
        secondAdapter = new TimeArrayAdapter(mContext, 0, 59, "秒");
        secondWheel.setViewAdapter(secondAdapter);

        // 滚动条加载监听器
        yearWheel.addChangingListener(yearWheelChangedListener);
        // Only the year and month wheels get listeners, because they alone change how many days
        // exist. Both listeners read the other wheels, so they are added after every wheel and
        // adapter is assigned.
        monthWheel.addChangingListener(monthWheelChangedListener);

        // 更改时间的显示
        setTime(Calendar.getInstance());
    }

    /**
     * 此方法配置显示WheelView类型，通过修改可见性而不是重新加载View来设置，
     * 可以随时变更此类型配置。
     *
     * @param type 有七种类型
     */
    public void configDateTimePicker(int type) {
        // This changes visibility only. Hidden wheels keep their positions and still feed
        // getCalendar, so in TIME_PICKER mode the returned date is whatever the date wheels last
        // held.
        if (type == DATE_PICKER) {
            yearWheel.setVisibility(VISIBLE);
            monthWheel.setVisibility(VISIBLE);
            dayWheel.setVisibility(VISIBLE);
            hourWheel.setVisibility(GONE);
            minusWheel.setVisibility(GONE);
            secondWheel.setVisibility(GONE);
        } else if (type == DATE_PICKER_NO_YEAR) {
            yearWheel.setVisibility(GONE);
            monthWheel.setVisibility(VISIBLE);
            dayWheel.setVisibility(VISIBLE);
            hourWheel.setVisibility(GONE);
            minusWheel.setVisibility(GONE);
            secondWheel.setVisibility(GONE);
        } else if (type == DATE_PICKER_NO_DAY) {
            yearWheel.setVisibility(VISIBLE);
            monthWheel.setVisibility(VISIBLE);
            dayWheel.setVisibility(GONE);
            hourWheel.setVisibility(GONE);
            minusWheel.setVisibility(GONE);
            secondWheel.setVisibility(GONE);
        } else if (type == TIME_PICKER) {
            yearWheel.setVisibility(GONE);
            monthWheel.setVisibility(GONE);
            dayWheel.setVisibility(GONE);
            hourWheel.setVisibility(VISIBLE);
            minusWheel.setVisibility(VISIBLE);
            secondWheel.setVisibility(VISIBLE);
        } else if (type == TIME_PICKER_NO_SECOND) {
            yearWheel.setVisibility(GONE);
            monthWheel.setVisibility(GONE);
            dayWheel.setVisibility(GONE);
            hourWheel.setVisibility(VISIBLE);
            minusWheel.setVisibility(VISIBLE);
            secondWheel.setVisibility(GONE);
        } else if (type == DATE_TIME_PICKER) {
            yearWheel.setVisibility(VISIBLE);
            monthWheel.setVisibility(VISIBLE);
            dayWheel.setVisibility(VISIBLE);
            hourWheel.setVisibility(VISIBLE);
            minusWheel.setVisibility(VISIBLE);
            secondWheel.setVisibility(GONE);
        } else if (type == DATE_TIME_PICKER_FULL)
        {
            yearWheel.setVisibility(VISIBLE);
            monthWheel.setVisibility(VISIBLE);
            dayWheel.setVisibility(VISIBLE);
            hourWheel.setVisibility(VISIBLE);
            minusWheel.setVisibility(VISIBLE);
            secondWheel.setVisibility(VISIBLE);
        } else {
            // Fallback for any unknown type, including the dialog's default of 0. It shows the
            // same wheels as DATE_TIME_PICKER_FULL.
            yearWheel.setVisibility(VISIBLE);
            monthWheel.setVisibility(VISIBLE);
            dayWheel.setVisibility(VISIBLE);
            hourWheel.setVisibility(VISIBLE);
            minusWheel.setVisibility(VISIBLE);
            secondWheel.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置显示的当前日期
     * @param calendar
     */
    public void setTime(Calendar calendar) {
        // A null calendar leaves every wheel where it is.
        if (calendar != null) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minus = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // With START_YEAR at 1900, the year 2024 moves the year wheel to item 124. The month
            // needs no offset, because Calendar.MONTH is already 0 for January.
            yearWheel.setCurrentItem(year - START_YEAR);
            monthWheel.setCurrentItem(month);
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(month + 1))) {
                // The day count is computed here from the target year and month values, not from
                // the wheels, so the adapter is sized correctly before the day wheel is
                // positioned.
                dayAdapter = new DayArrayAdapter(mContext, 1, 31);
                dayWheel.setViewAdapter(dayAdapter);
            } else if (list_little.contains(String.valueOf(month + 1))) {
                dayAdapter = new DayArrayAdapter(mContext, 1, 30);
                dayWheel.setViewAdapter(dayAdapter);
            } else {
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    dayAdapter = new DayArrayAdapter(mContext, 1, 29);
                    dayWheel.setViewAdapter(dayAdapter);
                } else {
                    dayAdapter = new DayArrayAdapter(mContext, 1, 28);
                    dayWheel.setViewAdapter(dayAdapter);
                }
            }
            // This must come after the adapter swap: day 31 is item 30, which exists only in a
            // 31-item adapter. Hour, minute and second map one to one onto their items.
            dayWheel.setCurrentItem(day-1);
            hourWheel.setCurrentItem(hour);
            minusWheel.setCurrentItem(minus);
            secondWheel.setCurrentItem(second);
        }
    }

    /**
     * 获取设置的日期
     * @return
     */
    public Calendar getCalendar() {
        // Calendar.getInstance uses the default time zone. Year item + START_YEAR and day item + 1
        // reverse the offsets that setTime applied.
        Calendar c = Calendar.getInstance();
        c.set(yearWheel.getCurrentItem() + START_YEAR, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minusWheel.getCurrentItem(), secondWheel.getCurrentItem());
        return c;
    }

    /**
     * 设置显示的时间为时间字符串，采用默认的格式
     *
     * @param time 默认的显示格式对应的String
     */
    public void setTime(String time) {
        // The default pattern expects text such as 2024-03-05 14:07:09.
        setTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 设置显示的时间为时间字符串
     *
     * @param time   时间字符串
     * @param parten 时间字符对应的格式
     */
    public void setTime(String time, String parten) {
        // parten uses SimpleDateFormat syntax. Text that fails to parse has its stack trace
        // printed and is replaced by the current date and time.
        SimpleDateFormat format = new SimpleDateFormat(parten);
        Date date;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        // 设置显示内容
        // 显示的值采用Calendar的格式存储，所以首先要转变格式
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setTime(calendar);
    }

    /**
     * 设置显示的时间戳
     * @param time
     */
    public void setTime(long time) {
        // time is in epoch milliseconds and is split into fields in the default time zone.
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setTime(calendar);
    }

    /**
     * 获取设置的时间戳
     * @return
     */
    public long getTime() {
        // Returns epoch milliseconds built from the wheel positions. This is the value the dialog
        // hands to its listener.
        return getCalendar().getTimeInMillis();
    }

    /**
     * 获取文本格式Calendar
     *
     * @return
     */
    public String getTextStr() {
        // The output is always laid out as year-month-day hour:minute:second, whatever pattern was
        // passed to setTime.
        return getFormatTime(getCalendar());
    }

    /**
     * 获取文本格式Calendar
     *
     * @param c
     * @return
     */
    private String getFormatTime(Calendar c) {
        // DecimalFormat with the pattern "00" pads to two digits, so month index 2 becomes 03 and
        // 7 seconds becomes 07. The year is concatenated without padding.
        String parten = "00";
        DecimalFormat decimal = new DecimalFormat(parten);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minus = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        return year + "-" + decimal.format(month + 1) + "-" + decimal.format(day) + " " + decimal.format(hour) + ":" + decimal.format(minus) + ":" + decimal.format(second);
    }
}
