/*
 * Builds the settings menu from the settings_list_items array and sends each tapped entry to its
 * screen, with a logout button that asks for confirmation first. Setup runs in onActivityCreated,
 * after onCreateView has built the binding. It needs the organization name from ZensaRixSDK to
 * parse each item. If that name is missing, it shows an error and closes the activity before any
 * adapter or listener is set. The fragment is its own click listener for both the list and the
 * logout button, choosing by the item's fragid and the view id.
 */
package com.zensarix.fragments.help

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import com.zensarix.activities.HighContrastToggleActivity
import com.zensarix.activities.ZensaRixNotificationActivity
import com.zensarix.activities.R
import com.zensarix.activities.databinding.FragSettingsBinding
import com.zensarix.activities.sub.AboutAppActivity
import com.zensarix.activities.sub.ProfileActivity
import com.zensarix.adapter.MenuListAdapter
import com.zensarix.app.ZensaRixApplication
import com.zensarix.app.di.components.NetComponent
import com.zensarix.fragments.common.CommonFragment
import com.zensarix.model.objects.organization.MenuListItem
import com.zensarix.organization.subscription.SubscriptionListActivity
import com.zensarix.utils.AlertUtils
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.analytics.AnalyticsManager

import timber.log.Timber

class LegacySettingsFragment : CommonFragment(), AdapterView.OnItemClickListener, View.OnClickListener {

  private lateinit var binding: FragSettingsBinding

  private lateinit var mMenuListItems: ArrayList<MenuListItem>
  private lateinit var menuListAdapter: MenuListAdapter
  private lateinit var bLogout: TextView

  override fun getScreenName(): String {
    return "Settings"
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    binding = FragSettingsBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    NetComponent.getInstance().inject(this)

    mMenuListItems = ArrayList()

    val settingsList = resources.obtainTypedArray(R.array.settings_list_items)

    // A null organization or name surfaces as a NullPointerException through !!. The typed array
    // is recycled here too, because the early return skips the recycle further down.
    val organizationName = try {
      ZensaRixSDK.getInstance().organization.name!!
    } catch (ex: NullPointerException) {
      Timber.e(ex)
      AlertUtils.showGenericError(lsActivity)
        lsActivity.finish()
        settingsList.recycle()
        return
    }

    val numItems = settingsList.length()

    // Entries for which MenuListItem.parse returns null are dropped, so adapter positions can
    // differ from array indexes.
    for (i in 0 until numItems) {

      val item = MenuListItem.parse(settingsList.getString(i), lsActivity, organizationName   )

      // Item 19 (notification settings) is left out below Android P
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

        if (item != null && item.fragid != MenuListItem.MENU_LS_NOTIFICATIONS) {
          mMenuListItems.add(item)
        }
      } else if (item != null) {
        mMenuListItems.add(item)
      }
    }

    menuListAdapter = MenuListAdapter(lsActivity, mMenuListItems)
    // The typed array is recycled only after every string has been read from it.
    settingsList.recycle()

    binding.lsSettings.adapter = menuListAdapter
    binding.lsSettings.onItemClickListener = this

    // The logout button is looked up from the fragment's view rather than through the binding.
    // requireView succeeds here because onCreateView has already returned the root.
    bLogout = requireView().findViewById(R.id.bLogout)
    bLogout.setOnClickListener(this)
  }

  override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
    // The target is taken from the adapter's item, not the array index, so a filtered list still
    // opens the right screen. A fragid with no branch does nothing.
    when ((menuListAdapter.getItem(position) as MenuListItem).fragid) {
      MenuListItem.MENU_ID_UPDATE_ORG -> startActivity(SubscriptionListActivity.createIntent(requireActivity()))
      MenuListItem.MENU_ID_PROFILE -> startActivity(
        Intent(activity, ProfileActivity::class.java)
      )
      MenuListItem.MENU_ID_CONTACT_ZENSARIX -> startActivity(
        Intent(activity, ContactUsActivity::class.java)
      )
      MenuListItem.MENU_ID_ABOUT -> startActivity(
          Intent(activity, AboutAppActivity::class.java)
        )
      MenuListItem.MENU_ID_TERMS -> lsActivity.openCustomTab("https://www.company.example/app-terms-of-use/")
      MenuListItem.MENU_LS_NOTIFICATIONS -> startActivity(
        Intent(activity, ZensaRixNotificationActivity::class.java)
      )
      MenuListItem.MENU_LS_HIGH_CONTRAST -> startActivity(
        Intent(activity, HighContrastToggleActivity::class.java)
      )
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.bLogout -> showLogoutPopup()
    }
  }
  /**
   * OK reports an analytics event and broadcasts the logout action from the application context.
   * No other logout work happens in this fragment. Cancel only dismisses the dialog.
   */
  fun showLogoutPopup() {

    val alertDialogBuilder = AlertDialog.Builder(lsActivity)

    alertDialogBuilder.setTitle(R.string.log_out_confirmation_title)
        .setMessage(R.string.log_out_confirmation_message)
        .setPositiveButton(lsActivity.getString(com.dorralio.R.string.ok)) { dialogInterface: DialogInterface, j: Int ->

          val broadcastIntent = Intent()
          broadcastIntent.action = "com.zensarix.activities.logout"

          AnalyticsManager.reportEvent("Logging out from settings")

          ZensaRixApplication.getInstance().applicationContext.sendBroadcast(broadcastIntent)
        }
        .setNegativeButton(lsActivity.getString(com.dorralio.R.string.cancel_text)) { dialogInterface: DialogInterface, i: Int ->
          dialogInterface.dismiss()
        }

    val alertDialog = alertDialogBuilder.create()
    alertDialog.show()
  }

  companion object {
    val TAG = "LegacySettingsFragment"
  }
}
