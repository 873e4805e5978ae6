/*
 * Builds row views for lists and menus: each builder inflates one of three cell layouts with no
 * parent, fills the icon, title and selector or description, and may wire a tap that asks the
 * stored activity to replace the current fragment with a given child. Inflation and text styles
 * come from the static application context, while Glide loads and fragment swaps go through the
 * activity passed to the constructor. The builders vary by layout, icon source, title style and
 * whether the tap is guarded; makeCellForSource is static and needs no instance.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.fragments.common.CommonFragment;
import com.dorralio.livesafesdk.base.TipTypeTable;

public class CellMaker
{
    /**
     * Read once when the class loads, so the application instance must already exist by then;
     * every inflation and setTextAppearance call here uses this context, which means inflated
     * views take styling from the application's base context rather than from the activity.
     */
    public static Context sContext = ZensaRixApplication.getInstance().getBaseContext();

    /**
     * May be null, in which case the guarded builders return rows with no tap handling.
     */
    private ZensaRixActivity lsActivity;

    public CellMaker(ZensaRixActivity zensaRixActivity)
    {
        lsActivity = zensaRixActivity;
    }


    /**
     * Plain icon-and-title row. A null icon hides the icon view with GONE so it takes no space;
     * any other icon is tinted solid black. The selector drawable is set as given, so null clears
     * it. The tap is wired only when both the activity and newChild are non-null, and tapping
     * calls replaceFragment(newChild, true).
     */
    public View makeCell(Drawable icon, String text, Drawable selector, final CommonFragment newChild)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root means the layout's own root layout parameters are dropped and the view is
        // not attached; the caller must add it to a container.
        View vl = inflater.inflate(R.layout.cell_default, null);

        // Icon and title ids come from the com.dorralio R class and the selector id from the
        // app's, so cell_default must declare all three; a missing id gives a null view and the
        // calls below throw NullPointerException.
        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        ImageView sv = vl.findViewById(R.id.ivSelector);

        if (icon == null)
        {
            iv.setVisibility(View.GONE);
        }
        else
        {
            iv.setImageDrawable(icon);
            // setColorFilter(int) uses SRC_ATOP, so every opaque pixel of the icon is drawn black
            // while transparent pixels stay clear.
            iv.setColorFilter(Color.BLACK);
        }
        sv.setImageDrawable(selector);
        tv.setText(text);

        // If we have a reference to the main activity, then also register
        // for when this item is clicked (well tapped). When tapped, display
        // a new child view.
        if ((lsActivity != null) && (newChild != null))
        {
            vl.setClickable(true);
            vl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    lsActivity.replaceFragment(newChild,true);
                }
            });
        }

        vl.invalidate();

        return vl;
    }

    public static View makeCell(String icon, String text, Drawable selector, LatLng latLng, CommonFragment newChild)
    {
        return null;

    }

    /**
     * Row with a map area: rlMapContainer is forced visible, and one shared listener goes on both
     * the overlay button and the whole row so either tap calls replaceFragment(newChild, true).
     * Callers need a non-null activity here, since the listener is attached without a check.
     */
    public View makeCell(Drawable icon, String text, Drawable selector, LatLng latLng, final CommonFragment newChild, int resourceId)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vl = inflater.inflate(R.layout.cell_default_map, null);

        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        Button map = vl.findViewById(R.id.ivOverlay);
        ImageView sv = vl.findViewById(R.id.ivSelector);
        RelativeLayout rlMapContainer = vl.findViewById(R.id.rlMapContainer);
        rlMapContainer.setVisibility(View.VISIBLE);

        // Tapping either the map overlay or the cell displays the new child view.
        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                lsActivity.replaceFragment(newChild,true);
            }
        };

        if (icon == null)
        {
            iv.setVisibility(View.GONE);
        }
        else
        {
            iv.setImageDrawable(icon);
            iv.setColorFilter(Color.BLACK);
        }
        sv.setImageDrawable(selector);
        tv.setText(text);

        // A Button is clickable and consumes its own touches, so without its own listener taps on
        // it would not reach the row's listener.
        map.setClickable(true);
        map.setOnClickListener(clickListener);

        vl.setOnClickListener(clickListener);

        return vl;
    }


    /**
     * Icon comes from a URL: Glide fetches it asynchronously, tied to the activity's lifecycle, so
     * the icon appears after the view is returned; unlike the Drawable builders it is neither
     * tinted nor hidden. Tap wiring uses the same guard as the first makeCell.
     */
    public View makeCell(String iconURL, String text, Drawable selector, final CommonFragment newChild)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vl = inflater.inflate(R.layout.cell_default, null);

        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        ImageView sv = vl.findViewById(R.id.ivSelector);

        Glide.with(lsActivity).load(iconURL).into(iv);

        tv.setText(text);
        sv.setImageDrawable(selector);

        // If we have a reference to the main activity, then also register
        // for when this item is clicked (well tapped). When tapped, display
        // a new child view.
        if ((lsActivity != null) && (newChild != null))
        {
            vl.setClickable(true);
            vl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    lsActivity.replaceFragment(newChild, true);
                }
            });
        }

        vl.invalidate();

        return vl;
    }

    /**
     * Icon, title and description row on cell_default_icon_title_desc, with no selector parameter.
     * The title doubles as the icon's content description, so screen readers announce the title
     * for the icon.
     */
    public View makeCell(Drawable icon, String text, String desc, final CommonFragment newChild)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vl = inflater.inflate(R.layout.cell_default_icon_title_desc, null);

        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        TextView td = vl.findViewById(R.id.tvDescription);
        ImageView sv = vl.findViewById(R.id.ivSelector);
        iv.setContentDescription(text);

        if (icon == null)
        {
            iv.setVisibility(View.GONE);
        }
        else
        {
            iv.setImageDrawable(icon);
            iv.setColorFilter(Color.BLACK);
        }
        // INVISIBLE hides the selector but keeps its space in the layout, unlike GONE.
        sv.setVisibility(View.INVISIBLE);
        td.setText(desc);
        tv.setText(text);

        // If we have a reference to the main activity, then also register
        // for when this item is clicked (well tapped). When tapped, display
        // a new child view.
        if ((lsActivity != null) && (newChild != null))
        {
            vl.setClickable(true);
            vl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    lsActivity.replaceFragment(newChild,true);
                }
            });
        }

        return vl;
    }

    /**
     * Row for an event type: the icon is taken from the TipTypeTable entry for eventType, with the
     * table initialised from sContext on each call, and Glide loads it at an override size of 25
     * dp wide by 30 dp high converted to pixels. The description is shown in red and the selector
     * is hidden but keeps its space.
     */
    public View makeCellForEventType(long eventType, String text, String desc, final CommonFragment newChild)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vl = inflater.inflate(R.layout.cell_default_icon_title_desc, null);

        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        TextView td = vl.findViewById(R.id.tvDescription);
        ImageView sv = vl.findViewById(R.id.ivSelector);

        Glide.with(lsActivity).load(TipTypeTable.init(sContext).get(eventType).getIcon())
                .apply(new RequestOptions().override(PopoverView.convertDpToPixel(25, lsActivity), PopoverView.convertDpToPixel(30, lsActivity))).into(iv);

        // The tint is set on the ImageView rather than on a drawable, so it also applies to the
        // image Glide delivers later.
        iv.setColorFilter(Color.BLACK);

        sv.setVisibility(View.INVISIBLE);

        td.setText(desc);
        tv.setText(text);
        td.setTextColor(Color.RED);

        // If we have a reference to the main activity, then also register
        // for when this item is clicked (well tapped). When tapped, display
        // a new child view.
        if ((lsActivity != null) && (newChild != null))
        {
            vl.setClickable(true);
            vl.setOnClickListener(v -> lsActivity.replaceFragment(newChild,true));
        }

        return vl;
    }

	/**
	 * Same as the first makeCell except the title is styled reg_black_large. The title is looked
	 * up as CustomTypefaceText, so cell_default's tvTitle must be that type or the assignment
	 * throws ClassCastException.
	 */
	public View makeCellForDescription(Drawable icon, String text, Drawable selector, final CommonFragment newChild)
	{
		LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vl = inflater.inflate(R.layout.cell_default, null);

		ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
		CustomTypefaceText tv = vl.findViewById(com.dorralio.R.id.tvTitle);

        tv.setTextAppearance(sContext,R.style.reg_black_large);

		ImageView sv = vl.findViewById(R.id.ivSelector);

		if (icon == null)
		{
			iv.setVisibility(View.GONE);
		}
		else
		{
			iv.setImageDrawable(icon);
			iv.setColorFilter(Color.BLACK);
		}
		sv.setImageDrawable(selector);
		tv.setText(text);

		// If we have a reference to the main activity, then also register
		// for when this item is clicked (well tapped). When tapped, display
		// a new child view.
		if ((lsActivity != null) && (newChild != null))
		{
			vl.setClickable(true);
			vl.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					lsActivity.replaceFragment(newChild,true);
				}
			});
		}

		vl.invalidate();

		return vl;
	}

    /**
     * Same as the map makeCell but with the title styled reg_black_large; the same non-null
     * activity precondition applies to taps.
     */
    public View makeCellForLocation(Drawable icon, String text, Drawable selector, LatLng latLng, final CommonFragment newChild, int resourceId)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vl = inflater.inflate(R.layout.cell_default_map, null);

        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        Button map = vl.findViewById(R.id.ivOverlay);
        ImageView sv = vl.findViewById(R.id.ivSelector);
        tv.setTextAppearance(sContext,R.style.reg_black_large);
        RelativeLayout rlMapContainer = vl.findViewById(R.id.rlMapContainer);
        rlMapContainer.setVisibility(View.VISIBLE);

        // Tapping either the map overlay or the cell displays the new child view.
        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                lsActivity.replaceFragment(newChild,true);
            }
        };

        if (icon == null)
        {
            iv.setVisibility(View.GONE);
        }
        else
        {
            iv.setImageDrawable(icon);
            iv.setColorFilter(Color.BLACK);
        }
        sv.setImageDrawable(selector);
        tv.setText(text);

        map.setClickable(true);
        map.setOnClickListener(clickListener);

        vl.setOnClickListener(clickListener);

        return vl;
    }

    /**
     * URL-icon row like the String makeCell, with the title styled semibold_dark_gray_large before
     * the text is set.
     */
    public View makeCellForOrganization(String iconURL, String text, Drawable selector, final CommonFragment newChild)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vl = inflater.inflate(R.layout.cell_default, null);

        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        ImageView sv = vl.findViewById(R.id.ivSelector);
        tv.setTextAppearance(sContext,R.style.semibold_dark_gray_large);

        Glide.with(lsActivity).load(iconURL).into(iv);

        tv.setText(text);
        sv.setImageDrawable(selector);

        // If we have a reference to the main activity, then also register
        // for when this item is clicked (well tapped). When tapped, display
        // a new child view.
        if ((lsActivity != null) && (newChild != null))
        {
            vl.setClickable(true);
            vl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    lsActivity.replaceFragment(newChild, true);
                }
            });
        }

        vl.invalidate();

        return vl;
    }


    /**
     * Same as the first makeCell with the title styled reg_black_large.
     */
    public View makeCellForHistory(Drawable icon, String text, Drawable selector, final CommonFragment newChild)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vl = inflater.inflate(R.layout.cell_default, null);

        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        ImageView sv = vl.findViewById(R.id.ivSelector);
        tv.setTextAppearance(sContext,R.style.reg_black_large);

        if (icon == null)
        {
            iv.setVisibility(View.GONE);
        }
        else
        {
            iv.setImageDrawable(icon);
            iv.setColorFilter(Color.BLACK);
        }
        sv.setImageDrawable(selector);
        tv.setText(text);

        // If we have a reference to the main activity, then also register
        // for when this item is clicked (well tapped). When tapped, display
        // a new child view.
        if ((lsActivity != null) && (newChild != null))
        {
            vl.setClickable(true);
            vl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    lsActivity.replaceFragment(newChild,true);
                }
            });
        }

        vl.invalidate();

        return vl;
    }

    /**
     * Static text-only row: it needs no CellMaker instance, hides both icon and selector with GONE
     * so the title takes the freed space, and has no click handling.
     */
    public static View makeCellForSource(String text)
    {
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vl = inflater.inflate(R.layout.cell_default, null);

        ImageView iv = vl.findViewById(com.dorralio.R.id.ivIcon);
        TextView tv = vl.findViewById(com.dorralio.R.id.tvTitle);
        ImageView sv = vl.findViewById(R.id.ivSelector);

        iv.setVisibility(View.GONE);
        sv.setVisibility(View.GONE);

        tv.setText(text);

        vl.invalidate();
        return vl;
    }

}
