/*
 * A lifecycle-scoped ViewModel for the username sign-in screen; it declares no members.
 */
package com.zensarix.authentication.ui.userNameSignIn

import androidx.lifecycle.ViewModel

class UserNameSignInViewModel : ViewModel() {

}
