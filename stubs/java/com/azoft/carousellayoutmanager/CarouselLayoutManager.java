/* Stand-in for CarouselLayoutManager (not served here): lays a carousel's items out in one line. */
package com.azoft.carousellayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
