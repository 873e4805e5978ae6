package com.zensarix.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import com.dorralio.homescreen.modelviews.CardStyle1ModelView;
import com.google.android.material.button.MaterialButton;
import com.zensarix.activities.databinding.BasicCardRowBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A view on its own: a plain Application hosts it, without the app's start-up.
@Config(application = android.app.Application.class)
public class LayoutResourcesTest {

  private final ContextThemeWrapper context =
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LS);
  private final LayoutInflater inflater = LayoutInflater.from(context);

  @Test
  public void layoutThatTheCodeNamesByNumberInflatesWithTheViewsItLooksUp() {
    // ContactUsActivity calls setContentView(2131427390), then adds its fragment to frame_container.
    View content = inflater.inflate(2131427390, null);
    assertNotNull(content.findViewById(R.id.frame_container));
  }

  @Test
  public void viewBindingInflatesItsLayoutAndCustomViews() {
    BasicCardRowBinding binding = BasicCardRowBinding.inflate(inflater);
    assertSame(binding.getRoot(), binding.basicCard.getParent());
  }

  @Test
  public void homeCardInflatesItsMaterialButton() {
    // Material components read androidx.core's colour state lists, which need the lStar attribute index.
    CardStyle1ModelView card = new CardStyle1ModelView(context);
    assertTrue(card.findViewById(R.id.button) instanceof MaterialButton);
  }
}
