/*
 * Lists OrganizationInfo entries. Each row shows an image file from the current organization's
 * branding folder, the entry's display name, and a trailing arrow chosen by the entry's type. Type
 * 6 marks a header row: it is drawn without the image, in gray on a header background, and it is
 * the only type isEnabled rejects. getCount treats a null list as empty, but the other methods
 * index into the list directly, so they expect it to be non-null.
 */
package com.zensarix.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;
import com.zensarix.model.objects.organization.OrganizationInfo;
import com.zensarix.model.webservice.DashboardApis;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.io.File;
import java.util.ArrayList;

public class OrganizationInfoAdapter extends BaseAdapter implements DashboardApis {

    private FragmentActivity mContext;
    private ArrayList<OrganizationInfo> organizationInfoBeanList;

    public OrganizationInfoAdapter(FragmentActivity sActivityInstance, ArrayList<OrganizationInfo> organizationInfoBeanList) {
        mContext = sActivityInstance;
        this.organizationInfoBeanList = organizationInfoBeanList;
    }

    @Override
    public int getCount() {
        if (organizationInfoBeanList == null) {
            return 0;
        } else {
            return organizationInfoBeanList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return organizationInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only type 6 rows are disabled, so the ListView ignores taps on them.
        int type = organizationInfoBeanList.get(position).getType();
        if (type == 6) { // header rows are not selectable
            return false;
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and the title is reset to black, so header styling
        // never carries over to a later row.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_org_info, parent, false);
        ImageView infoImageLogo = (ImageView) convertView.findViewById(com.dorralio.R.id.ivIcon);
        ImageView infoArrow = (ImageView)convertView.findViewById(R.id.ivSelector);
        TextView infoTitle = (TextView) convertView.findViewById(com.dorralio.R.id.tvTitle);
        RelativeLayout llOrgInfoRow = (RelativeLayout) convertView.findViewById(R.id.llOrgInfoRow);
        infoTitle.setTextColor(Color.BLACK);

        // The image path is the organization's common image folder joined with the entry's image
        // name. Drawable.createFromPath returns null if that file can't be decoded, which leaves
        // the icon empty.
        Drawable d = Drawable.createFromPath(new File(OrganizationBrandingModel.getCommonImagePath(ZensaRixSDK.getInstance().getOrganizationId()) + organizationInfoBeanList.get(position).getImageName()).getAbsolutePath());
        infoImageLogo.setImageDrawable(d);
        infoTitle.setText(organizationInfoBeanList.get(position).getDisplayName());

        // now time to check the type and set the arrows
        switch (organizationInfoBeanList.get(position).getType()) {
            // Types 0 through 5 and 7 all get the same right-arrow icon; any other type only
            // prints its value to standard output.
            case 0:
                infoArrow.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), R.drawable.clear_bg_rightarrow_icon));
                break;
            case 1:
                infoArrow.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), R.drawable.clear_bg_rightarrow_icon));
                break;
            case 2: {
                infoArrow.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), R.drawable.clear_bg_rightarrow_icon));
                break;
            }
            case 3: {
                infoArrow.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), R.drawable.clear_bg_rightarrow_icon));
                break;
            }
            case 4: {
                infoArrow.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), R.drawable.clear_bg_rightarrow_icon));
                break;
            }
            case 5: {
                infoArrow.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), R.drawable.clear_bg_rightarrow_icon));
                break;
            }
            case 6: {
                // Header styling: the image is hidden, the title gets a 5-pixel left padding and
                // light gray text, and the row takes the header background color.
                infoImageLogo.setVisibility(View.GONE);
                infoTitle.setPadding(5, 0, 0, 0);
                infoTitle.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                llOrgInfoRow.setBackgroundResource(R.color.orginfo_header_bg);
            }
            default: {
                System.out.println("got to the default type is : " +  organizationInfoBeanList.get(position).getType());
                break;
            }
            // Java matches case labels by value, so type 7 reaches this branch even though it
            // comes after default.
            case 7: {
                infoArrow.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), R.drawable.clear_bg_rightarrow_icon));
                break;
            }
        }
        return convertView;

    }

}
