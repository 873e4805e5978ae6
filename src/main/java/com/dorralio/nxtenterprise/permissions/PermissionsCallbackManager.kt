/*
 * Maps permission names to callbacks that pass a grant result on to a component when it implements
 * the matching listener; the safe cast silently ignores any other component.
 */
package com.dorralio.nxtenterprise.permissions

import android.Manifest
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.media.UsingExternalStorage

object PermissionsCallbackManager {

    val permissionsCallbacks: Map<String, (Any, Boolean, Int) -> Unit> = mapOf(
        Manifest.permission.ACCESS_FINE_LOCATION to { component: Any, granted: Boolean, code: Int ->
            (component as? UsingLocation)?.onLocationPermission(granted, code)
        },
        Manifest.permission.WRITE_EXTERNAL_STORAGE to { component: Any, granted: Boolean, code: Int ->
            (component as? UsingExternalStorage)?.onExternalStoragePermission(granted)
        }
    )
}
