/*
 * Shows song titles as list rows: each row inflates R.layout.list_item, whose root must be a
 * TextView, and gets one title.
 */
package com.priravo.deshbhakti_song.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.priravo.deshbhakti_song.R;

import java.util.ArrayList;

public class ListItemAdapter extends ArrayAdapter<String> {

    public ListItemAdapter(Context context, ArrayList<String> titles) {
        super(context, R.layout.list_item, titles);
    }
}
