/*
 * Shows one chat attachment full screen. newIntent packs the media kind and URL into extras, and
 * onCreate reads them back. It then either streams a video in the VideoView or loads an image into
 * the ImageView with Glide.
 */
package com.zensarix.healthpass.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.zensarix.healthpass.R
import com.zensarix.healthpass.databinding.HealthPassMediaActivityBinding
import com.dorralio.nxtenterprise.media.LsMedia

class ChatMediaActivity: Activity() {

    private lateinit var binding: HealthPassMediaActivityBinding

    companion object {
        fun newIntent(context: Context, mediaType: LsMedia.MediaType, url: String) : Intent {
            val intent = Intent(context, ChatMediaActivity::class.java)
            // Only Video is tagged "video"; every other media type is sent as "image".
            if (mediaType == LsMedia.MediaType.Video) {
                intent.putExtra("type", "video")
                intent.putExtra("url", url)
            } else {
                intent.putExtra("type", "image")
                intent.putExtra("url", url)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.health_pass_media_activity)

        // Missing extras become empty strings, so an intent without a type falls through to the
        // image branch.
        val url = intent.getStringExtra("url") ?: ""
        val type = intent.getStringExtra("type") ?: ""

        if (type == "video") {
            // INVISIBLE hides the unused view but keeps its space in the layout.
            binding.ivPhoto.visibility = View.INVISIBLE
            binding.videoView.visibility = View.VISIBLE
            // MediaController adds play, pause and seek controls, and playback starts at once
            // without waiting for the prepared callback.
            binding.videoView.setMediaController(MediaController(this))
            binding.videoView.setVideoURI(Uri.parse(url))
            binding.videoView.requestFocus()
            binding.videoView.start()
            binding.videoView.setOnPreparedListener { }
        } else {
            binding.ivPhoto.visibility = View.VISIBLE
            binding.videoView.visibility = View.INVISIBLE
            Glide.with(this).load(url).into(binding.ivPhoto)
        }
    }
}
