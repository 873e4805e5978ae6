/*
 * A redirecting screen with no UI of its own. It opens the combined resources screen when the
 * preference flag is on and the organization info screen otherwise. It then finishes, so it leaves
 * no back-stack entry.
 */
package com.zensarix.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zensarix.activities.sub.HomeDrawerCompatActivityFactory
import com.zensarix.app.di.components.NetComponent
import com.zensarix.model.preferences.objects.PrefAppInfo
import com.zensarix.resources.CombinedResourcesActivity
import javax.inject.Inject

class LegacyOrgInfoRouteActivity : AppCompatActivity() {

    @Inject
    lateinit var prefAppInfo: PrefAppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before prefAppInfo is read below, or the lateinit access throws.
        NetComponent.getInstance().inject(this)
        startActivity(
            if (prefAppInfo.isCombinedResourcesEnabled()) CombinedResourcesActivity.createIntent(
                this, 0
            )
            else Intent(
                this,
                HomeDrawerCompatActivityFactory.OrgInfoCompatActivity::class.java
            )
        )
        finish()
    }
}
