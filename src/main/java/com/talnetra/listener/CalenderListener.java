package com.talnetra.listener;

import org.joda.time.LocalDateTime;

/**
 * Told by the week calendar which day was picked, and when its month title was tapped.
 */
public interface CalenderListener {

    void onSelectDate(LocalDateTime date);

    void onSelectPicker();
}
