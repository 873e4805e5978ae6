/*
 * Dagger MembersInjector for MessageAdapter that sets its single @Inject field. injectMembers
 * takes a UserInbox from the provider on each call and assigns it through the static
 * injectUserInbox, which callers that already hold an instance can also call directly.
 */
package com.zensarix.adapter;

import com.zensarix.model.message.UserInbox;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageAdapter_MembersInjector implements MembersInjector<MessageAdapter> {
  private final Provider<UserInbox> userInboxProvider;

  public MessageAdapter_MembersInjector(Provider<UserInbox> userInboxProvider) {
    this.userInboxProvider = userInboxProvider;
  }

  public static MembersInjector<MessageAdapter> create(Provider<UserInbox> userInboxProvider) {
    return new MessageAdapter_MembersInjector(userInboxProvider);
  }

  @Override
  public void injectMembers(MessageAdapter instance) {
    injectUserInbox(instance, userInboxProvider.get());
  }

  public static void injectUserInbox(MessageAdapter instance, UserInbox userInbox) {
    instance.userInbox = userInbox;
  }
}
