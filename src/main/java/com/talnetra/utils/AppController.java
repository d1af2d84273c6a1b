package com.talnetra.utils;

import org.joda.time.LocalDateTime;

/**
 * AppController is a singleton that holds the set date and the selected
 * date of the calendar.
 **/
public class AppController {

    public static final String TAG = AppController.class
            .getSimpleName();
    /**
     * Both dates stay null until set; the fields are public, so writes can bypass the setters.
     */
    public LocalDateTime setDate;
    public LocalDateTime selectedDate;

    private static AppController mInstance;

    /**
     * Returns the shared instance of the AppController, creating it on first use.
     */
    public static synchronized AppController getInstance() {
        if (mInstance == null) {
            mInstance = new AppController();
        }
        return mInstance;
    }

    public void setDate(LocalDateTime date) {
        this.setDate = date;
    }

    public LocalDateTime getDate() {
        return this.setDate;
    }

    public LocalDateTime getSelected() {
        return this.selectedDate;
    }

    public void setSelected(LocalDateTime date) {
        this.selectedDate = date;
    }

}
