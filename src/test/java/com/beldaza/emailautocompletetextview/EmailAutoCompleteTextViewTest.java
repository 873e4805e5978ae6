package com.beldaza.emailautocompletetextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListAdapter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
// A view on its own: a plain Application hosts it, without the app's start-up.
@Config(application = android.app.Application.class)
public class EmailAutoCompleteTextViewTest {

  @Test
  public void offersTheDeviceAccountEmailsThatMatchWhatIsTyped() {
    Context context = RuntimeEnvironment.getApplication();
    AccountManager accounts = AccountManager.get(context);
    shadowOf(accounts).addAccount(new Account("jane@example.com", "com.google"));
    shadowOf(accounts).addAccount(new Account("bob@example.org", "com.google"));

    EmailAutoCompleteTextView field = new EmailAutoCompleteTextView(context);
    field.setText("ja");
    ((android.widget.Filterable) field.getAdapter()).getFilter().filter("ja");
    shadowOf(Looper.getMainLooper()).idle();

    ListAdapter offered = field.getAdapter();
    assertEquals(1, offered.getCount());
    assertEquals("jane@example.com", offered.getItem(0));
  }

  @Test
  public void clearButtonShowsOnlyWhileFocusedWithText() {
    Context context = RuntimeEnvironment.getApplication();
    EmailAutoCompleteTextView field = new EmailAutoCompleteTextView(context);
    field.setText("someone@example.com");
    field.onFocusChange(field, false);
    assertFalse(field.isButtonVisible());
    field.onFocusChange(field, true);
    assertEquals(true, field.isButtonVisible());
    field.setText("");
    assertFalse(field.isButtonVisible());
  }
}
