/*
 * Offers NavDirections for leaving the message-entry screen: two fixed actions that carry no
 * arguments and are built from resource IDs, plus three shared actions that delegate to
 * NavClassicTipDirections and return its objects unchanged.
 */
package com.zensarix.nxttips.classictip.messageentry;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zensarix.nxttips.NavClassicTipDirections;
import com.zensarix.nxttips.R;
import com.zensarix.nxttips.classictip.models.TipConfig;

public class TipMessageEntryFragmentDirections {
  private TipMessageEntryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMessageEntryToTipSelect() {
    // ActionOnlyNavDirections carries only the action ID and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_message_entry_to_tip_select);
  }

  @NonNull
  public static NavDirections actionMessageEntryToSetLocation() {
    return new ActionOnlyNavDirections(R.id.action_message_entry_to_set_location);
  }

  @NonNull
  public static NavClassicTipDirections.AnyToTipSubmitted anyToTipSubmitted(
      @NonNull TipConfig tipConfig) {
    // Delegates, so every screen uses the same submitted-tip action with the given TipConfig.
    return NavClassicTipDirections.anyToTipSubmitted(tipConfig);
  }

  @NonNull
  public static NavDirections actionAnyToTipSelect() {
    return NavClassicTipDirections.actionAnyToTipSelect();
  }

  @NonNull
  public static NavClassicTipDirections.ActionAnyToMessageEntry actionAnyToMessageEntry() {
    return NavClassicTipDirections.actionAnyToMessageEntry();
  }
}
