package com.beldaza.emailautocompletetextview.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the email addresses of the accounts on the device.
 */
public class AccountUtil {

  /**
   * Account names that are email addresses, each once, in account order. Empty when the app may
   * not read accounts.
   */
  public static List<String> getAccountEmails(Context context) {
    List<String> emails = new ArrayList<>();
    Account[] accounts;
    try {
      accounts = AccountManager.get(context).getAccounts();
    } catch (SecurityException e) {
      return emails;
    }
    for (Account account : accounts) {
      if (account.name != null && Patterns.EMAIL_ADDRESS.matcher(account.name).matches()
          && !emails.contains(account.name)) {
        emails.add(account.name);
      }
    }
    return emails;
  }
}
