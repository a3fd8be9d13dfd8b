/*
 * Shows the current month as a seven-column grid: a row of weekday headers, then blank cells up to
 * the first day's weekday, then one cell per day. The day list is built once in the constructor
 * from the device clock, so the month does not change while the view lives. initRecordList later
 * flags days, and the adapter draws flagged days on a blue circle. Adapter positions are offset by
 * the seven headers, which are not stored in days.
 */
package com.kd.dfyh.calendarfunction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month grid of the current month (weeks start on Sunday) in which the signed-in days are
 * marked; today is in bold.
 */
public class CalendarRecycleView extends RecyclerView {
    /**
     * Headers from Sunday to Saturday; their count is also the offset between adapter positions
     * and indexes into days.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Leading blanks and then the month's days, in grid order; filled once by buildMonth.
     */
    private final List<DateEntity> days = new ArrayList<>();

    public CalendarRecycleView(Context context) {
        this(context, null);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seven columns, one per weekday, so header i sits above every cell whose weekDay is i.
        setLayoutManager(new GridLayoutManager(context, 7));
        // The list is filled before the adapter is set, so the first layout already sees every
        // cell.
        buildMonth();
        setAdapter(new DayAdapter());
    }

    /**
     * Marks the days of the list that fall in the month shown.
     */
    public void initRecordList(ArrayList<BaseDateEntity> records) {
        // Every flag is cleared first, so a day absent from the new records loses its mark;
        // matching scans all records for each cell.
        for (DateEntity day : days) {
            day.hasRecord = false;
            for (BaseDateEntity record : records) {
                // Blank cells are skipped through isSelfMonthDate; the day text must equal the
                // plain number, so a record day of "07" never matches the cell showing 7.
                if (day.isSelfMonthDate && record.year == day.year && record.month == day.month
                        && String.valueOf(day.date).equals(record.day)) {
                    day.hasRecord = true;
                }
            }
        }
        // One full refresh, since any cell may have changed.
        getAdapter().notifyDataSetChanged();
    }

    private void buildMonth() {
        // Uses the default time zone, so the month shown is the device's current month at
        // construction.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Converted to 1-based to match BaseDateEntity.month; set() below takes it back as
        // 0-based.
        int month = today.get(Calendar.MONTH) + 1;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so blanks is 0 to 6; a month starting
        // on a Wednesday (4) gets 3 blank cells under Sunday, Monday and Tuesday.
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            days.add(new DateEntity(year, month, ""));
        }
        // 28 to 31, following the month and leap years.
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            DateEntity day = new DateEntity(year, month, String.valueOf(d));
            day.date = d;
            // 0 means Sunday; with 3 blanks, day 1 gets 3 (Wednesday) and day 5 gets (3+5-1)%7 =
            // 0, a Sunday.
            day.weekDay = (blanks + d - 1) % 7;
            day.isSelfMonthDate = true;
            // Comparing only the day of the month is enough because the month built is always the
            // current one.
            day.isNowDate = d == today.get(Calendar.DAY_OF_MONTH);
            days.add(day);
        }
    }

    private class DayAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // 40dp in pixels, e.g. 120 px at density 3.
            int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            view.setGravity(Gravity.CENTER);
            // Empty anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            // The first seven positions are the weekday headers.
            if (position < WEEK.length) {
                view.setText(WEEK[position]);
                view.setTextColor(Color.GRAY);
                // Views are recycled, so every branch resets the background, colour and text a
                // previous bind may have left.
                view.setBackground(null);
                return;
            }
            DateEntity day = days.get(position - WEEK.length);
            // Blank cells bind to empty text.
            view.setText(day.isSelfMonthDate ? String.valueOf(day.date) : "");
            view.setTypeface(null, day.isNowDate ? Typeface.BOLD : Typeface.NORMAL);
            if (day.hasRecord) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(0xFF2F7CF6);
                view.setBackground(mark);
                view.setTextColor(Color.WHITE);
            } else {
                view.setBackground(null);
                view.setTextColor(Color.BLACK);
            }
        }

        @Override
        public int getItemCount() {
            // Seven headers plus blanks plus days, e.g. 7 + 3 + 31 = 41 cells, which fill six
            // rows.
            return WEEK.length + days.size();
        }
    }
}
