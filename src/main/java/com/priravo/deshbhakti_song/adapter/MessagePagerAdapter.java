/*
 * Feeds a ViewPager one page per string. instantiateItem inflates page_item, puts the string at
 * that position into its page_text view, adds the page to the container and returns the page
 * itself as the key object. isViewFromObject depends on that identity, and destroyItem removes the
 * same view.
 */
package com.priravo.deshbhakti_song.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.priravo.deshbhakti_song.R;

import java.util.ArrayList;

public class MessagePagerAdapter extends PagerAdapter {
    Context context;
    /**
     * Kept by reference, and getCount reads its size on every call, so the list must not change
     * behind the pager without notifyDataSetChanged.
     */
    ArrayList<String> messages;

    public MessagePagerAdapter(Context context, ArrayList<String> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the addView below is the only attach; attaching twice would
        // throw.
        View page = LayoutInflater.from(context).inflate(R.layout.page_item, container, false);
        TextView pageText = page.findViewById(R.id.page_text);
        pageText.setText(messages.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
