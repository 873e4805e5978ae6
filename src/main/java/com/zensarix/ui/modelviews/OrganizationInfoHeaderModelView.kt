/*
 * An Epoxy-bound header that shows an organization's logo, its name and a second text field, with
 * one click handler covering the whole header. The layout is inflated into the view in init, so
 * each setter afterwards finds its child view by id. The logo is decoded from a file path and
 * handed to Glide.
 */
package com.zensarix.ui.modelviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.bumptech.glide.Glide
import com.zensarix.activities.R

class OrganizationInfoHeaderModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(
            context,
            R.layout.organization_info_header_model_view,
            this
        )
    }

    private var _onClickCallback: OnClickListener? = null

    @CallbackProp
    fun onClick(callback: OnClickListener?) {
        _onClickCallback = callback
        findViewById<ConstraintLayout>(R.id.cl_header_parent)
            .setOnClickListener(_onClickCallback)
    }

    @ModelProp
    fun setCartelName(text: CharSequence?) {
        findViewById<TextView>(R.id.tv_cartel_name).text =
            text
    }

    @ModelProp
    fun setOrgName(text: CharSequence?) {
        findViewById<TextView>(R.id.tv_org_name).apply {
            this.text = text
            // Only the organization name gets an accessibility label, and it adds " Button" after
            // the text.
            this.contentDescription = "$text Button"
        }
    }

    @ModelProp
    fun setLogo(path: String) {
        val context = findViewById<ImageView>(R.id.mcv_org_logo).context

        // createFromPath returns null when the file at the path can't be read or decoded.
        Glide.with(context!!)
            .load(
                Drawable.createFromPath(path)
            ).into(findViewById<ImageView>(R.id.mcv_org_logo))
    }
}
