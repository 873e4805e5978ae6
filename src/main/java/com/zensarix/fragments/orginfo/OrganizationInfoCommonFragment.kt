/*
 * Turns a tapped organization-info entry into an action chosen by its numeric type. Depending on
 * the type, it opens a nested list, a map, the dialer, mail, a browser tab, a text, HTML or PDF
 * screen, an app action or another app. The fragment registers itself in companion-held slots when
 * its view is created and again on each click. The static handleClick reaches its host only
 * through OrgInfoClickListener, so any ZensaRixActivity can use it without a fragment. One
 * companion LiveData progress flag drives the progress bar of every fragment observing it. For
 * PDFs, handleClick builds a RemotePDFViewPager that reports to the shared download listener, and
 * onSuccess then puts that pager into the registered fragment's PDF layout.
 */
package com.zensarix.fragments.orginfo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.analytics.Tracker
import com.zensarix.activities.R
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.databinding.FragOrganizationInfoBinding
import com.zensarix.activities.sub.HTMLFileActivity
import com.zensarix.activities.sub.OrgInfoActivity
import com.zensarix.activities.sub.SafeRideActivity
import com.zensarix.activities.sub.TextViewOrgInfoActivity
import com.zensarix.app.ZensaRixApplication
import com.zensarix.controller.actions.AppActionsController
import com.zensarix.controller.utils.UtilFunctions
import com.zensarix.fragments.common.CommonFragment
import com.zensarix.map.AppMapActivity
import com.zensarix.map.layer.ListSuppliedLayer
import com.zensarix.model.configurables.ZensaRixButton
import com.zensarix.model.objects.organization.MenuListItem
import com.zensarix.model.objects.organization.OrganizationInfo
import com.zensarix.model.place.OrganizationInfoBuilding
import com.zensarix.model.webservice.aws.OrganizationBrandingModel
import com.zensarix.utils.Utils
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.analytics.AnalyticsManager

import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil

import java.io.File
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Lists organization info entries and handles their clicks, and also acts as the download listener
 * and OrganizationCallbacks target for PDF entries opened through the shared companion slots.
 */
open class OrganizationInfoCommonFragment : CommonFragment(), AdapterView.OnItemClickListener,
    DownloadFile.Listener,
    OrganizationCallbacks {

    /**
     * onItemClick indexes this list by adapter position with a non-null assertion, so it must be
     * set, in the same order as the shown list, before any click.
     */
    @JvmField protected var mOrgInfoList: ArrayList<OrganizationInfo>? = null
    /**
     * Read from the arguments in onCreate under the same key getInstance writes.
     */
    @JvmField protected var fastScroll = false
    /**
     * Set only by onCreateView; a subclass that inflates its own view leaves it null, which is why
     * progress updates use safe calls.
     */
    private var binding: FragOrganizationInfoBinding? = null
    /**
     * Supplied through setRemotePdfViewPager by a type 13 click and asserted non-null in
     * onSuccess, so the click must come before the download finishes.
     */
    private var pdfViewPager: RemotePDFViewPager? = null
    private var pdfLayout: LinearLayout? = null
    private var pdfPagerAdapter: PDFPagerAdapter? = null
    @JvmField protected var headersAdded = false


    /**
     * requireArguments throws when no arguments were set, so the fragment must come from
     * getInstance or otherwise be given a bundle.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        fastScroll = requireArguments().getBoolean("com.zensarix.activities.orginfoactivity.fastscroll")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = FragOrganizationInfoBinding.inflate(inflater, container, false)
        this.binding = binding
        val view = binding.root
        pdfLayout = binding.pdfLayout
        // Must run after binding is stored, because the progress observer it registers writes to
        // binding's progress bar.
        initializeListeners()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses inflate their own view without calling onCreateView above, so the PDF layout
        // is taken from whichever view was created.
        pdfLayout = view.findViewById(R.id.pdf_layout)
    }

    /**
     * Called by handleClick for type 13 on whichever fragment is currently held in
     * organizationCallbacks.
     */
    override fun setRemotePdfViewPager(remotePDFViewPager: RemotePDFViewPager) {
        pdfViewPager = remotePDFViewPager
    }

    /**
     * Clears any progress indicator the host activity left showing before this screen returns.
     */
    override fun onResume() {
        lsActivity.hideProgress()
        super.onResume()
    }

    /**
     * The adapter is built from the file name taken from the download URL, and the pager is then
     * added to fill pdfLayout; both pdfViewPager and pdfLayout must already be set.
     */
    override fun onSuccess(url: String, destinationPath: String) {
        pdfPagerAdapter = PDFPagerAdapter(context, FileUtil.extractFileNameFromURL(url))
        pdfViewPager!!.adapter = pdfPagerAdapter
        pdfLayout!!.addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Download failures are only logged; no message reaches the user.
     */
    override fun onFailure(e: Exception) {
        Timber.e(e)
    }

    override fun onProgressUpdate(progress: Int, total: Int) {
        Timber.d("progress = $progress of $total")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    private fun initializeListeners() {
        // downloadListener and organizationCallbacks live in the companion, so all instances share
        // them. The fragment that last ran this becomes the shared target, so a PDF opens in the
        // fragment that was clicked rather than in one whose view may be gone.
        if (downloadListener !== this) {
            downloadListener = this
            organizationCallbacks = this
        }
        // The LiveData is static, so a value posted by the static handleClick toggles the bar in
        // every fragment observing with a live view; each observer ends when its view lifecycle is
        // destroyed. Only true or false is ever posted, so the assertion holds.
        progressLiveData.observe(viewLifecycleOwner) { aBoolean ->
            if (aBoolean!!) {
                binding?.orgProgressBar?.visibility = View.VISIBLE
            } else {
                binding?.orgProgressBar?.visibility = View.GONE
            }
        }
    }


    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Throws if mOrgInfoList is null or position is out of its range.
        val info = mOrgInfoList!![position]


        // Re-registering here makes the clicked fragment the shared PDF target before handleClick
        // may build a pager for it.
        initializeListeners()

        handleClick(lsActivity, info)

    }


    /**
     * Abstracts the host so handleClick needs only a context, a way to start activities,
     * analytics, app actions and custom tabs.
     */
    interface OrgInfoClickListener {
        fun startActivity(intent: Intent?)
        fun orgContext(): Context
        val tracker: Tracker?
        val appActionsController: AppActionsController
        fun openCustomTab(url: String?)
    }

    /**
     * Every field here is shared by all fragment instances and by every caller of the static
     * handleClick.
     */
    companion object {

        val TAG = "OrganizationInfoCommonFragment"
        private const val EXTRA_INFO_LIST = "com.zensarix.activities.orginfoactivity.list"
        private var downloadListener: DownloadFile.Listener? = null
        private var organizationCallbacks: OrganizationCallbacks? = null
        /**
         * Posted with postValue, so it may be set from any thread; observers see it on the main
         * thread.
         */
        private val progressLiveData = MutableLiveData<Boolean>()


        /**
         * <p>
         * Create an instance of this fragment
         * </p>
         *
         * @param list the list to show
         * @param fastScroll whether fast scrolling is enabled
         * @return the new fragment
         */
        fun getInstance(
            list: ArrayList<OrganizationInfo>,
            fastScroll: Boolean
        ): OrganizationInfoCommonFragment {
            val fragment = OrganizationInfoCommonFragment()
            // The capacity of 1 is only a size hint; the bundle grows to hold both entries.
            val args = Bundle(1)
            args.putParcelableArrayList(EXTRA_INFO_LIST, list)
            args.putBoolean("com.zensarix.activities.orginfoactivity.fastscroll", fastScroll)
            fragment.arguments = args
            return fragment
        }


        /**
         * Adapts a ZensaRixActivity to OrgInfoClickListener, forwarding each member to the
         * activity.
         */
        fun handleClick(lsActivity: ZensaRixActivity, organizationInfo: OrganizationInfo) {
            handleClick(object : OrgInfoClickListener {
                override fun startActivity(intent: Intent?) {
                    lsActivity.startActivity(intent)
                }

                override fun orgContext(): Context {
                    return lsActivity
                }

                override val tracker: Tracker?
                    get() = lsActivity.tracker

                override val appActionsController: AppActionsController
                    get() = lsActivity.appActionsController

                override fun openCustomTab(url: String?) {
                    lsActivity.openCustomTab(url)
                }
            }, organizationInfo)
        }

        /**
         * Determines that destination activity that should be opened for provided OrganizationInfo object.
         */
        fun handleClick(listener: OrgInfoClickListener, organizationInfo: OrganizationInfo) {
            // Types not listed here, such as 6 or 16 to 18, match no branch and do nothing.
            when (organizationInfo.type) {
                0 -> {
                    // Type 0 has three branches. With orderType 1, groupType 1 and displayType 0,
                    // it opens a nested list with fast scroll. With groupType 1 and displayType 1,
                    // it opens a map; so orderType 1, groupType 1 and displayType 1 fails the
                    // first test and goes here. Any other combination, such as orderType 2,
                    // groupType 1 and displayType 0, opens a nested list without fast scroll.
                    if (organizationInfo.orderType == 1 &&
                        organizationInfo.groupType == 1 &&
                        organizationInfo.displayType != 1
                    ) {
                        // Shows the progress bar in observing fragments before the new activity
                        // starts. The Handler below uses the calling thread's looper, so this
                        // branch must run on a looper thread such as the main thread.
                        progressLiveData.postValue(true)
                        val intent: Intent = OrgInfoActivity.createIntent(
                            listener.orgContext(),
                            OrganizationInfo.parseList(organizationInfo.value)
                        )
                        intent.putExtra("com.zensarix.activities.orginfoactivity.fastscroll", true)
                        listener.startActivity(intent)
                        // this will make the screen remain loading for another 1000ms which should give the new Activity time to load
                        // additional info
                        Handler().postDelayed({ progressLiveData.postValue(false) }, 1000)
                    } else if (organizationInfo.groupType == 1 &&
                        organizationInfo.displayType == 1
                    ) {
                        // this logic expects the value string to be a JSON array.
                        // it uses this to create a list of buildings. The
                        // OrganizationInfo's name and image will be passed on to the map.
                        var json: JSONArray? = null
                        // On a parse error the exception is logged and json stays null; it is
                        // still passed on to build the layer.
                        try {
                            json = JSONArray(organizationInfo.value)
                        } catch (e: JSONException) {
                            ZensaRixApplication.getInstance().logException(e)
                        }
                        val buildingLayer = ListSuppliedLayer(
                            OrganizationInfoBuilding.parseList(
                                json,
                                ZensaRixSDK.getInstance().organizationId
                            ),
                            organizationInfo.displayName,
                            organizationInfo.icon
                        )
                        val intent =
                            AppMapActivity.createIntentSingleLayer(listener.orgContext(), buildingLayer)
                        listener.startActivity(intent)
                    } else {
                        val intent = OrgInfoActivity.createIntent(
                            listener
                                .orgContext(), OrganizationInfo.parseList(organizationInfo.value)
                        )
                        intent.putExtra("com.zensarix.activities.orginfoactivity.fastscroll", false)
                        listener.startActivity(intent)
                    }
                }

                1 -> {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only fills the dialer with the number; the user must still place
                    // the call.
                    callIntent.data = Uri.parse("tel:" + organizationInfo.value)
                    listener.startActivity(callIntent)
                }

                // sendMail reports false when it cannot send, and only then is the toast shown.
                2 -> if (!UtilFunctions.sendMail(
                        listener.orgContext(),
                        arrayOf(organizationInfo.value)
                    )
                ) {
                    Toast.makeText(
                        listener.orgContext(),
                        R.string.cannot_find_email_on_device,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                3 -> {
                    listener.openCustomTab(organizationInfo.value)
                    // The analytics event is labelled with the entry's displayName, and a fixed
                    // screen name is reported after the tab opens.
                    Utils.trackEvent(listener.tracker, "ui", "resourceName", organizationInfo.displayName)
                    AnalyticsManager.reportScreen("Resources_page")
                }

                4 -> {
                    try {
                        // Only the first element of the array is used. Malformed JSON, an empty
                        // array or a parse failure lands in the catch below, which logs the error
                        // and opens nothing.
                        val buildingJson = JSONArray(organizationInfo.value).getJSONObject(0)
                        val building = OrganizationInfoBuilding(
                            organizationInfo.displayName,
                            organizationInfo.imageName
                        )
                        building.parse(
                            buildingJson,
                            ZensaRixSDK.getInstance().organizationId
                        )
                        val intent =
                            AppMapActivity.createIntentSingleMarker(listener.orgContext(), building.toPlace())
                        // Started through the context rather than listener.startActivity, so a
                        // host override of startActivity is bypassed here and in types 5, 7, 13,
                        // 14 and 19.
                        listener.orgContext().startActivity(intent)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }

                5 -> {
                    val intentLongTxt = Intent(listener.orgContext(), TextViewOrgInfoActivity::class.java)
                    // The raw value text is passed under the key as written, so the receiving
                    // activity must read that same key.
                    intentLongTxt.putExtra("orginDfo", organizationInfo.value)
                    listener.orgContext().startActivity(intentLongTxt)
                }

                7 -> {
                    val htmlIntent = Intent(listener.orgContext(), HTMLFileActivity::class.java)
                    htmlIntent.putExtra(
                        "orginfo", "file://" +
                                OrganizationBrandingModel.getCommonHTMLPath(
                                    ZensaRixSDK.getInstance().organizationId
                                ) + organizationInfo.value
                    )
                    listener.orgContext().startActivity(htmlIntent)
                }

                8 -> {
                    val reportInfo = ZensaRixButton()
                    // The entry's value becomes the button's actionDetails, which the report
                    // action receives.
                    reportInfo.actionDetails = organizationInfo.value
                    listener.appActionsController.clickReportInfo(reportInfo)
                }

                // Types 9 to 12 trigger fixed app actions and ignore the entry's value.
                9 -> listener.appActionsController.clickCallPolice(null)
                10 -> listener.appActionsController.clickSafetyMap()
                11 -> listener.appActionsController.clickGoSafe()
                12 -> listener.appActionsController.clickSafeWalkEvent()
                13 -> {
                    // Type 13 does two things with one path. It hands a remote pager to the shared
                    // callbacks for in-app display on download, and it offers the same file to an
                    // external PDF viewer.
                    val intentPDF = Intent(Intent.ACTION_VIEW)
                    val path =
                        OrganizationBrandingModel.getCommonHTMLPath(ZensaRixSDK.getInstance().organizationId) +
                                organizationInfo.value
                    // Requires some fragment to have run initializeListeners first; otherwise the
                    // non-null assertion throws, for example when called from an activity with no
                    // such fragment.
                    organizationCallbacks!!.setRemotePdfViewPager(
                        RemotePDFViewPager(
                            listener.orgContext(),
                            path,
                            downloadListener
                        )
                    )
                    val file = File(path)
                    // FileProvider throws IllegalArgumentException if the file lies outside the
                    // paths configured for this authority.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        listener.orgContext(),
                        listener.orgContext()
                            .resources.getString(com.dorralio.R.string.ls8_file_provider_authority),
                        file
                    )
                    intentPDF.setDataAndType(photoURI, "application/pdf")
                    // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets
                    // it open the content URI.
                    intentPDF.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    try {
                        // With no app able to show PDFs, the user gets a toast instead of a crash.
                        listener.orgContext().startActivity(intentPDF)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(
                            listener.orgContext(),
                            listener.orgContext()
                                .getString(R.string.error_pdf_activity_unavailable), Toast.LENGTH_LONG
                        ).show()
                    }
                }

                14 -> {
                    listener.orgContext().startActivity(
                        SafeRideActivity.createIntent
                            (listener.orgContext(), organizationInfo.value)
                    )
                }

                15 -> {
                    val ls8Button = ZensaRixButton()
                    try {
                        // The value must be a JSON object with "number" and "hint"; for example,
                        // {"number":"123","hint":"Ride"} sets actionDetails to "123". A missing
                        // key throws JSONException, and then no action runs.
                        val jsonObject = JSONObject(organizationInfo.value)
                        ls8Button.actionDetails = jsonObject.getString("number")
                        ls8Button.hint = jsonObject.getString("hint")
                        listener.appActionsController.clickSafeRidePhone(ls8Button)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                19 -> {
                    // The package name is parsed out of the value, and the resulting launch intent
                    // is started below.
                    val intent = MenuListItem.createAppLaunchIntent(
                        listener.orgContext(),
                        MenuListItem.parsePackageName(organizationInfo.value)
                    )
                    try {
                        listener.orgContext().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(
                            listener.orgContext(),
                            listener.orgContext()
                                .getString(R.string.error_playstore_unavailable), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
