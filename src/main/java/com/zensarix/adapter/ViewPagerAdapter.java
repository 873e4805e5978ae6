/*
 * Supplies tutorial pages to a ViewPager. Each page is inflated on demand, filled with one
 * TutorialItem's description and animation, added to the container and returned as its own key
 * object. Because getItemPosition always reports POSITION_NONE, notifyDataSetChanged makes the
 * pager destroy and rebuild every page.
 */
package com.zensarix.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.model.tutorial.TutorialItem;
import com.zensarix.view.custom.anim.ZensaRixAnimationView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter implements Filterable {

    private final String TAG = ViewPagerAdapter.class.getSimpleName();
    private final boolean DEBUG = true;
    public boolean hasAnimated = false;
    LayoutInflater inflater;
    private Context context;
    private ArrayList<TutorialItem> data;

    public ViewPagerAdapter(Context context, ArrayList<TutorialItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page uses its root view as the key returned from instantiateItem, so an identity
        // comparison matches them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(TAG, "instatiateItem " + position);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.tutorial_page_item, container, false);

        final ZensaRixAnimationView imgTutorial = (ZensaRixAnimationView) itemView.findViewById(R.id.tutorial_image_animation);
        TextView txtDesc = (TextView) itemView.findViewById(R.id.tutorial_text_message);

        txtDesc.setText(data.get(position).getDescription());

        imgTutorial.setAnimation(data.get(position).getIcon());

        container.addView(itemView);

        // Only position 0 starts its animation while being built; pages at other positions are not
        // started here.
        if (position == 0) {
            imgTutorial.playAnimation(1f / 3f);
        }

        // Tagging the root with its position lets code that holds a page view find which tutorial
        // item it shows.
        itemView.setTag(position);
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The container is cast to ViewPager, so this adapter works only inside one. The removed view
     * is the same root that instantiateItem returned as the key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
