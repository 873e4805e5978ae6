/*
 * Backs a side-menu ListView from a mutable list of MenuListItem rows, building separate views for
 * header rows, organization-info rows and ordinary rows. parseLeftMenuJSON parses
 * organization-info entries from JSON and hands them to addOrgInfoItems, which splices them into
 * the same list the adapter draws from and then refreshes the view. Icons come either from
 * branding image files on disk for the current organization or from a drawable resource id. The
 * injected user and organization preferences decide whether an alert badge and a cartel label
 * appear, so the constructor must inject them before any row is drawn.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.objects.organization.MenuListItem;
import com.zensarix.model.objects.organization.OrganizationInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.utils.JSONParserUtil;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuListAdapter extends BaseAdapter {

    @Inject PrefUserInfo prefUserInfo;
    @Inject PrefOrgInfo prefOrgInfo;

    /**
     * Index where org-info entries go when the JSON gives position type 0, so they land after the
     * first two rows.
     */
    private static final int LAST_OF_DEFAULT_MENU_OPTIONS_INDEX = 2;
    private Context mContext;
    /**
     * Index of the row whose getPosition() value locates the org-info title row, so the list must
     * hold at least two rows before addOrgInfoItems runs.
     */
    private static final int ORG_INFO_INDEX = 1;

    public MenuListAdapter(Context context, List<MenuListItem> menuListItems) {
        // Injection runs first so prefUserInfo and prefOrgInfo are set before getView can read
        // them.
        NetComponent.getInstance().inject(this);
        mContext = context;
        this.menuListItems = menuListItems;
    }

    /**
     * Only swaps the reference; it does not call notifyDataSetChanged, so the caller has to
     * refresh the view.
     */
    public void setMenuListItems(List<MenuListItem> menuListItems) {
        this.menuListItems = menuListItems;
    }

    /**
     * The adapter edits this list in place, because addOrgInfoItems inserts into it, so it must be
     * a modifiable list.
     */
    private List<MenuListItem> menuListItems;

    @Override
    public int getCount() {
        return menuListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan that returns true at the first element that is an instance of clazz or a
     * subclass; an empty list gives false.
     */
    private <E> boolean containsInstance(List<E> list, Class<? extends E> clazz) {
        for (E e: list) {
            if (clazz.isInstance(e)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Inserts the parsed org-info rows only once: if any OrganizationInfo is already in the list,
     * it does nothing. For position 0 the entries go in at index 2 in their parsed order. For any
     * other position they go to the front, and for position 1 the title row also moves to index 0.
     * Example with position 1, rows [X, Y, Z], title index 1 and entries [a, b]: inserting b and
     * then a at 0 gives [a, b, X, Y, Z] with the index raised to 3, and moving Y gives [Y, a, b,
     * X, Z].
     */
    private void addOrgInfoItems(List<OrganizationInfo> orgInfoBeanList, int position) {
        // This read comes before the early return, so a list with fewer than two rows throws
        // IndexOutOfBoundsException here.
        int orgInfoTitleIndex = menuListItems.get(ORG_INFO_INDEX).getPosition();
        if (containsInstance(menuListItems, OrganizationInfo.class)) {
            return;
        }
        // Walking the entries from last to first while inserting at one fixed index keeps them in
        // their original order.
        for (int i = orgInfoBeanList.size()-1; i >= 0; i--) {
            if (position == 0) {
                menuListItems.add(LAST_OF_DEFAULT_MENU_OPTIONS_INDEX, orgInfoBeanList.get(i));
            } else {
                menuListItems.add(0, orgInfoBeanList.get(i));
                // Each insertion at the front pushes the title row down by one, so its index is
                // kept in step.
                orgInfoTitleIndex++;
            }
        }
        if (position == 1) {
            // Moves the title row to the top, ahead of the entries. The title plus the entries is
            // the row count that parseLeftMenuJSON returns for position 1.
            MenuListItem tmp = menuListItems.remove(orgInfoTitleIndex);
            menuListItems.add(0, tmp);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MenuListItem item = menuListItems.get(position);
        if (!item.isHeader()) {
            return makeItemView(item, parent, convertView);
        } else
            return makeHeaderItemView(item, parent, convertView);
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row, headers included, reports itself as enabled, so every row accepts taps.
        return true;
    }

    /**
     * Org-info rows get their own layout. Every other row inflates a fresh view on each call
     * instead of reusing convertView, so no alert-icon visibility set on an earlier row carries
     * over.
     */
    private View makeItemView(final MenuListItem item, final ViewGroup parent, View convertView) {
        View itemView;
        if (item.getFragid() == MenuListItem.MENU_ID_ORG_INFO) {
            itemView = makeOrgInfoItemView(item, parent, convertView);
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_menu_header, parent, false);
            TextView title = ((TextView) convertView.findViewById(com.dorralio.R.id.tvTitle));
            title.setText(item.getTitle());
            AppCompatImageView icon = (AppCompatImageView) convertView.findViewById(com.dorralio.R.id.ivIcon);
            setItemImage(item, icon);
            // Settings and profile rows show the alert icon when the email or phone number is
            // unverified or no email is stored.
            if ((item.getFragid() == MenuListItem.MENU_ID_SETTINGS || item.getFragid() == MenuListItem.MENU_ID_PROFILE)
                    && (!prefUserInfo.isEmailVerified() || !prefUserInfo.isPhoneNumberVerified()
                    || TextUtils.isEmpty(prefUserInfo.getEmail())))
                convertView.findViewById(R.id.ivAlertIcon).setVisibility(View.VISIBLE);
            itemView = convertView;
        }
        return itemView;
    }

    private View makeOrgInfoItemView(MenuListItem item, ViewGroup parent,View convertView) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_menu_orginfo, parent, false);
        ((TextView) v.findViewById(com.dorralio.R.id.tvTitle)).setText(item.getTitle());
        ImageView infoImageLogo = (ImageView) v.findViewById(com.dorralio.R.id.ivIcon);
        setItemImage(item, infoImageLogo);

        TextView cartelLabel = (TextView) v.findViewById(R.id.tvCartelName);
        // A null cartel gives a null name, which TextUtils.isEmpty treats as empty, so the label
        // is hidden.
        String name = (prefOrgInfo.getCartel() == null) ? null: prefOrgInfo.getCartel().getName();
        // The label shows only when the cartel has a name that differs from the SDK's current
        // organization name; otherwise it is set to GONE and takes no space.
        if (!TextUtils.isEmpty(name) && !name.equals(ZensaRixSDK.getInstance().getOrganization().getName())) {
            cartelLabel.setText(name);
            cartelLabel.setVisibility(View.VISIBLE);
        } else {
            cartelLabel.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * A non-empty image name loads that file from the organization's common image folder, except
     * for org-info rows, which load the small logo file instead. Drawable.createFromPath returns
     * null when the file can't be decoded, and a non-zero icon id then loads that drawable
     * resource instead.
     */
    private void setItemImage(MenuListItem item, ImageView infoImageLogo) {
        Drawable icon = null;
        if (item.getImageName() != null && item.getImageName().length() > 0) {
            icon = Drawable.createFromPath(new File(OrganizationBrandingModel.getCommonImagePath(ZensaRixSDK.getInstance().getOrganizationId()) + item.getImageName()).getAbsolutePath());
            if (item.getFragid() == MenuListItem.MENU_ID_ORG_INFO) {
                icon = Drawable.createFromPath(new File(OrganizationBrandingModel.getSmallLogoImagePath(ZensaRixSDK.getInstance().getOrganizationId())).getAbsolutePath());
            }
        }
        // An icon id of -1 applies whatever was loaded, even null, which clears the image. With no
        // file icon and an id of 0, the view keeps the image it was inflated with.
        if (icon != null || item.getIconId() == -1) {
            infoImageLogo.setImageDrawable(icon);
        } else if (item.getIconId() != 0)
            infoImageLogo.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), item.getIconId()));
    }

    /**
     * Header rows use the same layout as ordinary rows but get the header background color and a
     * dark gray title.
     */
    private View makeHeaderItemView(MenuListItem item, ViewGroup parent , View convertView) { // headers
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_menu_header, parent, false);
        convertView.setBackgroundResource(R.color.leftmenu_header_bg);
        ImageView icon = (ImageView) convertView.findViewById(com.dorralio.R.id.ivIcon);
        setItemImage(item, icon);
        TextView title = ((TextView) convertView.findViewById(com.dorralio.R.id.tvTitle));
        title.setTextColor(Color.DKGRAY);
        title.setText(item.getTitle());
        return convertView;
    }

    /**
     * Expects a JSON array whose first object has an optional int "positiontype" (default 0) and a
     * "value" string holding the org-info list. For position type 1 it returns the entries plus
     * the title, the rows now placed above the default options. Every other case, a null message
     * included, returns 0.
     */
    public int parseLeftMenuJSON(String message) { // a JSON array whose first object holds the org info beans
        if (message == null) {
            return 0;
        }
        try {
            JSONArray thejsonArray = new JSONArray(message);
            // An empty array makes get(0) throw JSONException, which is logged below, and the
            // method then returns 0.
            JSONObject thejsonobject = (JSONObject) thejsonArray.get(0);
            int position = thejsonobject.optInt("positiontype", 0);
            List<OrganizationInfo> orgInfoBeanList = OrganizationInfo.parseList(JSONParserUtil.getStringValue(thejsonobject, "value"));
            addOrgInfoItems(orgInfoBeanList, position);
            notifyDataSetChanged();
            if (position == 1) {
                return (orgInfoBeanList.size() + 1);
            } else {
                return 0 ;
            }

        } catch (JSONException e) {
            ZensaRixApplication.getInstance().logException(e);
        }
        return  0;
    }
}
