/*
 * Rebuilds the day cells on every showWeek call: it moves the given day to its Monday at midnight,
 * stores that in AppController as the shown week, and highlights the cell whose date matches
 * AppController's selected date. select stores the date, redraws its week and notifies the
 * listener. The arrows move the stored week by one and redraw it without changing the selection.
 * showWeek uses the views found in onCreateView, so it needs that method to have run first.
 */
package com.talnetra;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sellavia.R;
import com.talnetra.listener.CalenderListener;
import com.talnetra.utils.AppController;

import java.util.Locale;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDateTime;

/**
 * A week strip: the seven days of a week (Monday first) under the month, with arrows to the week
 * before and after. Today is picked when it is shown; picking a day tells the listener's
 * onSelectDate, tapping the month its onSelectPicker. The WEEKCOUNT argument shows the strip that
 * many weeks from this one; PACKAGENAME (the host app's package) is not needed here. The week
 * shown and the day picked are kept in AppController.
 */
public class RWeekCalendar extends Fragment {

    public static final String PACKAGENAME = "package_name";
    public static final String WEEKCOUNT = "week_count";

    private CalenderListener calenderListener;
    private LinearLayout days;
    private TextView month;

    public void setCalenderListener(CalenderListener calenderListener) {
        this.calenderListener = calenderListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.week_calendar_fragment, container, false);
        days = view.findViewById(R.id.week_days);
        month = view.findViewById(R.id.week_month);
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calenderListener != null)
                    calenderListener.onSelectPicker();
            }
        });
        view.findViewById(R.id.week_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDate holds the Monday stored by the last showWeek, so one week back lands on
                // the previous Monday.
                showWeek(AppController.getInstance().getDate().minusWeeks(1));
            }
        });
        view.findViewById(R.id.week_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeek(AppController.getInstance().getDate().plusWeeks(1));
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Today is selected first, which also notifies the listener; a WEEKCOUNT offset then moves
        // only the shown week, so today stays picked even off screen.
        select(LocalDateTime.now());
        // With no arguments or no WEEKCOUNT, the count is 0 and the current week stays.
        int weeks = getArguments() != null ? getArguments().getInt(WEEKCOUNT) : 0;
        if (weeks != 0)
            showWeek(LocalDateTime.now().plusWeeks(weeks));
    }

    private void select(LocalDateTime date) {
        AppController.getInstance().setSelected(date);
        showWeek(date);
        // A listener set after the view is created misses today's selection.
        if (calenderListener != null)
            calenderListener.onSelectDate(date);
    }

    private void showWeek(LocalDateTime day) {
        // Thursday 14:30 becomes that week's Monday at 00:00; a Sunday goes back six days, since
        // Joda weeks start on Monday.
        LocalDateTime start = day.withDayOfWeek(DateTimeConstants.MONDAY).withMillisOfDay(0);
        AppController.getInstance().setDate(start);
        Locale locale = Locale.getDefault();
        month.setText(start.toString("MMMM yyyy", locale));
        LocalDateTime selected = AppController.getInstance().getSelected();
        TypedValue accent = new TypedValue();
        requireContext().getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        // The old cells are removed first, so each call leaves exactly seven.
        days.removeAllViews();
        for (int i = 0; i < 7; i++) {
            final LocalDateTime date = start.plusDays(i);
            // Dates are compared without their time, since selected can carry the time of now()
            // while the cells are at midnight.
            boolean picked = selected != null && date.toLocalDate().equals(selected.toLocalDate());
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            cell.setPadding(0, 12, 0, 12);
            cell.setText(date.toString("EEE", locale) + "\n" + date.toString("d", locale));
            cell.setTextColor(picked ? Color.WHITE : Color.BLACK);
            cell.setBackgroundColor(picked ? accent.data : Color.TRANSPARENT);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(date);
                }
            });
            // Width 0 with weight 1 gives each of the seven cells an equal share of the row.
            days.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
