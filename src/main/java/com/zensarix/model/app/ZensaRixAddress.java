package com.zensarix.model.app;

import android.location.Address;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats a geocoded Address for display.
 */
public class ZensaRixAddress {

    private final Address address;

    public ZensaRixAddress(Address address) {
        this.address = address;
    }

    /**
     * The address lines joined with ", " on one line; when the address has no lines, street,
     * city, state and postal code are joined instead.
     */
    public String oneLineFormat() {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String line = address.getAddressLine(i);
            if (!TextUtils.isEmpty(line)) parts.add(line);
        }
        if (parts.isEmpty()) {
            String street = TextUtils.isEmpty(address.getSubThoroughfare())
                    ? address.getThoroughfare()
                    : address.getSubThoroughfare() + " " + address.getThoroughfare();
            for (String part : new String[]{street, address.getLocality(), address.getAdminArea(), address.getPostalCode()}) {
                if (!TextUtils.isEmpty(part)) parts.add(part);
            }
        }
        return TextUtils.join(", ", parts);
    }
}
