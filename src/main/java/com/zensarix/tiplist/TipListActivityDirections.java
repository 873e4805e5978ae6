/*
 * Static navigation shortcuts that forward unchanged to the same-named factories in
 * NavMainDirections and return their results. Callers get the shared global actions without
 * referencing that class. The private constructor prevents instances. Two of the actions take
 * string arguments, which are passed straight through.
 */
package com.zensarix.tiplist;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

public class TipListActivityDirections
{
  private TipListActivityDirections()
  {
  }

  public static NavMainDirections.ActionToHome actionToHome()
  {
    return NavMainDirections.actionToHome();
  }

  public static NavDirections actionToManageOrgs()
  {
    return NavMainDirections.actionToManageOrgs();
  }

  public static NavDirections actionToTipList()
  {
    return NavMainDirections.actionToTipList();
  }

  public static NavDirections actionToStart()
  {
    return NavMainDirections.actionToStart();
  }

  public static NavDirections actionToQuestionsActivity()
  {
    return NavMainDirections.actionToQuestionsActivity();
  }

  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
    String chatChannelId)
  {
    return NavMainDirections.actionGlobalToHealthPassChat(chatChannelId);
  }

  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
    String userId, String healthPassId)
  {
    return NavMainDirections.actionGlobalToHealthPassApproved(userId, healthPassId);
  }
}
