/*
 * Vertical LinearLayout that inflates an empty-state layout into itself and exposes its image,
 * title and action button as public fields for callers to fill. Every constructor ends in inflate,
 * and the one-argument form passes null attributes.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensarix.activities.R;

public class EmptyListView extends LinearLayout {

	public ImageView ivImage;
	public TextView tvTitle;
	public TypeFaceButton bEmptyAction;
	
	
	public EmptyListView(Context context) {
        this(context, null);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, attrs);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, attrs);
    }

    protected void inflate(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated views children of this layout, so the lookups below
        // search them.
        inflater.inflate(R.layout.view_org_not_found, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
        
        tvTitle=(TextView) findViewById(com.dorralio.R.id.tvTitle);
        ivImage=(ImageView) findViewById(com.dorralio.R.id.ivImage);
        // The found view must be a TypeFaceButton or the cast throws.
        bEmptyAction=(TypeFaceButton) findViewById(R.id.bEmptyAction);

    }
}
