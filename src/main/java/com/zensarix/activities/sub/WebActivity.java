/*
 * Shows the page at EXTRA_URL in WebViewChildFragment within the toolbar layout, with an up arrow
 * that closes the activity.
 */
package com.zensarix.activities.sub;

import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.fragments.general.WebViewChildFragment;

public class WebActivity extends ToolbarActivity {

   public static final String EXTRA_URL = "com.zensarix.activities.url.webactivity";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setHomeAsEnabled(true);

      if (savedInstanceState == null) {
         // The URL is read only when the fragment is first created.
         String url = getIntent().getStringExtra(EXTRA_URL);
         getSupportFragmentManager().beginTransaction().add(R.id.frame_container, WebViewChildFragment.getInstance(url)).commit();
      }
      initCommonViews();
   }

   @Override
   public boolean onSupportNavigateUp() {
      // Up simply finishes, returning to whatever screen started this one; true marks the event as
      // handled.
      finish();
      return true;
   }
}
