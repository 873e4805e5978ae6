package com.dorralio.livesafesdk.sidekick

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.dorralio.analytics.PackageHelper
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.common.Result
import com.dorralio.livesafesdk.login.RegisterUserActivity

/**
 *
 * Class responsible for registering a user to ZensaRix using the current SDKs API and
 * launching different [ZensaRixFeature] features->[Feature.INBOX] or [Feature.PROFILE]
 *
 */
class ZensaRixFeatureManager {

    companion object {


        /**
         * Start method is to be used by vendors to start ZensaRix features
         *
         * @param feature          feature type [Feature]
         * @param onError          failure call back
         * @param context          context used to check whether the deeplink can be opened
         */
        @JvmStatic
        fun start(feature: ZensaRixFeature, onError: Result<Throwable>, context:Context) {
            // ensure user is registered & authenticated
            if(ZensaRixSDK.getInstance() != null) {
                // Unregistered users are sent to registration with the feature, and onError is not
                // called.
                if (!ZensaRixSDK.isUserRegistered()) {
                    val intent: Intent = RegisterUserActivity.createIntent(ZensaRixSDK.getInstance().context, feature)
                    ZensaRixSDK.getInstance().context.startActivity(intent)
                } else {
                    // Registered users get a deeplink from the backend. It is opened only if the
                    // device can handle it.
                    create(context,
                        feature,
                        { intent ->
                            // Launch the deeplink if something on the device can open it
                            if (PackageHelper.Companion.canIOpenThisIntent(context, intent)) {
                                ZensaRixSDK.getInstance().context.startActivity(intent)
                            } else {
                                onError.call(IllegalStateException("Zensarix is not installed"))
                            }
                        }) {throwable ->
                        throwable.printStackTrace()
                        onError.call(throwable)
                    }
                }
            }
        }

        /**
         *
         * Method to create an [Intent] given a [ZensaRixFeature],
         * this intent can be used to call any [ZensaRixFeature] described in [Feature]
         *
         * @param feature       the desired feature
         * @param onSuccess     success call
         * @param onError       error call back
         */
        @JvmStatic
        private fun create(context: Context, feature: ZensaRixFeature, onSuccess: Result<Intent>, onError: Result<Throwable>) {
            val packageManager: PackageManager? = context.packageManager
            // Throws if the context has no package manager.
            val isZensarixAppInstalled = PackageHelper.Companion.isZensaRixInstalled(packageManager!!)
            val currentSDKInstance = ZensaRixSDK.getInstance()
            // Without a user id, no request is made and onError gets "Invalid User session".
            val userId = currentSDKInstance?.user?.id
            userId?.let {
                SideKickWebService(context).submit(feature,userId = it, isAppInstalled = isZensarixAppInstalled)
                        .map { (deepLink) ->
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                            // Needed because the intent is started from the SDK context, not an
                            // Activity. Android requires a new task in that case.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            return@map intent
                        }
                        .subscribe({
                            onSuccess.call(it)
                        },{
                            onError.call(it)
                        })
            } ?: onError.call(IllegalStateException("Invalid User session"))
        }
    }
}
