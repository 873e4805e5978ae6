/*
 * Builds one page for each pending contact that still needs an ISO code. Each page is an inflated
 * phone entry layout showing the contact's ISO code and raw number. The list is filled once in the
 * constructor, synchronously because no scheduler is applied, so the page count does not change
 * afterwards. The page view itself is the key object returned by instantiateItem, which is why
 * isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.zensarix.safewalk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zensarix.activities.R;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.objects.contact.Contact;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ContactPhonePagerAdapter extends PagerAdapter {

    private List<Contact> data;
    private Context context;
    private LayoutInflater inflater;

    public ContactPhonePagerAdapter(Context context) {
        this.context = context;

        data = new ArrayList<>();

        Observable.from(SafeWalkDataSource.getInstance().getPendingContacts())
                .filter(Contact::needsIso)
                .subscribe(contact -> data.add(contact));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Contact c = data.get(position);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_phone_entry, container, false);
        TextView tvCountryCode = (TextView) view.findViewById(com.dorralio.R.id.countryCodeTextView);
        TextView tvCountryName = (TextView) view.findViewById(com.dorralio.R.id.countryNameTextView);
        EditText etPhoneNumber = (EditText) view.findViewById(com.dorralio.R.id.phoneNumber);

        tvCountryCode.setText(c.isoCode);
        tvCountryName.setText(c.isoCode);
        etPhoneNumber.setText(c.phonenumber);

        // The container is cast to ViewPager before the view is added, so this adapter only works
        // inside a ViewPager.
        view.setBackgroundColor(Color.TRANSPARENT);
        ((ViewPager) container).addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
