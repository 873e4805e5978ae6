/*
 * Base for list entries that carry an id, an integer identifier and a layout, and can each create
 * their own view holder.
 */
package com.dorralio.nxtenterprise.recyclerviews

import android.view.View
import com.dorralio.nxtenterprise.utils.BaseHolder
import java.util.UUID

abstract class RecyclerItem(open val uuid: UUID,
                            val identifier: Int,
                            val layout: Int
)
{
    abstract fun getVH(view: View): BaseHolder<*>
}
