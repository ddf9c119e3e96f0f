/*
 * Pages through the lyrics list the same way MessagePagerAdapter pages messages, so page i shows
 * lyrics.get(i).
 */
package com.priravo.deshbhakti_song.adapter;

import android.content.Context;

import java.util.ArrayList;

public class SingleItemPagerAdapter extends MessagePagerAdapter {

    public SingleItemPagerAdapter(Context context, ArrayList<String> titles, ArrayList<String> lyrics) {
        super(context, lyrics);
    }
}
