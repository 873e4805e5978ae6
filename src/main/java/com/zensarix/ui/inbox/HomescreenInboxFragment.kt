package com.zensarix.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zensarix.activities.R
import com.zensarix.activities.databinding.FragmentHomescreenInboxBinding
import com.zensarix.app.di.components.NetComponent
import com.zensarix.fragments.inbox.InboxFragment
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipChatNotifications
import com.zensarix.ui.home.Ls8HomeActivity
import javax.inject.Inject

/**
 * The Inbox page of the Ls8 home: an Inbox tab (messages) and an Activity tab (tip history). The
 * archive button at the top toggles archived messages in the Inbox tab.
 */
class HomescreenInboxFragment : Fragment() {

    @Inject
    lateinit var notifications: ClassicTipChatNotifications

    private lateinit var binding: FragmentHomescreenInboxBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetComponent.getInstance().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomescreenInboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = HomescreenInboxFragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(
                if (position == HomescreenInboxFragmentStateAdapter.INBOX) R.string.inbox else R.string.activity
            )
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val onInbox = position == HomescreenInboxFragmentStateAdapter.INBOX
                binding.ivArchive.visibility = if (onInbox) View.VISIBLE else View.GONE
                if (!onInbox) {
                    // The tip history shows every tip chat, so their notifications are done with.
                    notifications.clearAllNotificationMessagingStyles()
                }
            }
        })

        binding.ivArchive.setOnClickListener {
            // ViewPager2 tags its pages "f" + item id; the item id is the position here.
            (childFragmentManager.findFragmentByTag("f${HomescreenInboxFragmentStateAdapter.INBOX}") as? InboxFragment)
                ?.let { inbox ->
                    inbox.toggleShowArchived()
                    binding.ivArchive.isActivated = inbox.isShowingArchived
                }
        }

        if (savedInstanceState == null) {
            activity?.intent?.let {
                if (it.hasExtra(Ls8HomeActivity.EXTRA_INBOX_TAB)) {
                    binding.viewPager.setCurrentItem(it.getIntExtra(Ls8HomeActivity.EXTRA_INBOX_TAB, HomescreenInboxFragmentStateAdapter.INBOX), false)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resetAccessibilitySubject.value = true
    }

    companion object {
        /**
         * Emits when the inbox is left, so the home nav bar makes its Inbox button reachable by
         * accessibility services again.
         */
        val resetAccessibilitySubject = MutableLiveData<Boolean>()
    }
}
