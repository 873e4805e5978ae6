/*
 * Renders each Contact as a list_item_phone row, showing its phone number and, in the second text
 * view, the contact's full name.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.zensarix.activities.databinding.ListItemPhoneBinding;
import com.zensarix.model.objects.contact.Contact;

/**
 * Lists contacts' phone numbers (list_item_phone): the number and, under it, the contact's name.
 */
public class PhoneAdapter extends ArrayAdapter<Contact> {

    public PhoneAdapter(Context context) {
        // Passes 0 as the layout resource because getView inflates its own binding instead.
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is bound in place instead of inflating a new one. Either way, both text
        // views are rewritten below.
        ListItemPhoneBinding binding = convertView == null
                ? ListItemPhoneBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ListItemPhoneBinding.bind(convertView);
        Contact contact = getItem(position);
        binding.tvPhone.setText(contact.phonenumber);
        binding.tvPhoneType.setText(contact.getFullName());
        return binding.getRoot();
    }
}
