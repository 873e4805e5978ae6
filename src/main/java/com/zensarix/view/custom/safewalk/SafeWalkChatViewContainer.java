/*
 * Wraps the chat view in a container that also provides a close button. The close button hides the
 * soft keyboard from the chat's input field and collapses the linked reveal button. Layout
 * inflation and view lookup happen in every constructor. That ordering means setRevealChatFAB can
 * forward the button to the chat view straight away. The header label is switched to a messages
 * title when ChatExperienceManager reports chat as disabled for the user.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.safewalk.chat.SafeWalkChatView;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;

public class SafeWalkChatViewContainer extends RelativeLayout {

   private SafeWalkChatView chatView;
   private RevealChatFAB revealChatFAB;

   public SafeWalkChatViewContainer(Context context) {
      super(context);
      inflate(context);
   }

   public SafeWalkChatViewContainer(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflate(context);
   }

   public SafeWalkChatViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      inflate(context);
   }

   void inflate(Context context) {
      LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      mInflater.inflate(R.layout.view_safe_walk_chat_view_container, this, true);
      chatView = findViewById(com.dorralio.R.id.chatView);

      // The keyboard is hidden before the reveal button closes, using the edit text's window
      // token; the close step is skipped while no reveal button has been set.
      findViewById(R.id.ivCloseChat).setOnClickListener(view -> {
         dismissKeyboard(chatView.getEditText());
         if (revealChatFAB != null) {
            revealChatFAB.close();
         }
      });

      // A fresh manager is created for each inflation, so the disabled check runs once, when the
      // view is built, not on later changes.
      ChatExperienceManager chatExperienceManager = new ChatExperienceManager();
      if (chatExperienceManager.isChatDisabledForUser()) {
         TextView chatTypeTV = findViewById(R.id.chatType);
         chatTypeTV.setText(R.string.safewalk_messages);
      }
   }

   public SafeWalkChatView getChatView() {
      return chatView;
   }

   /**
    * Container and chat view are given the same reveal button, so either one can close it.
    */
   public void setRevealChatFAB(RevealChatFAB revealChatFAB) {
      this.revealChatFAB = revealChatFAB;
      chatView.setRevealChatFAB(revealChatFAB);
   }

   private void dismissKeyboard(View view) {
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

   }
}
