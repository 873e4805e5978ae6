/*
 * Dagger subcomponent that injects the three sign-in fragments, with AuthModule bindings shared
 * per AuthScope instance; Factory.make builds it and callers keep the result in instance.
 */
package com.zensarix.authentication.di

import com.zensarix.authentication.ui.emailSignIn.EmailSignInFragment
import com.zensarix.authentication.ui.organizationSignIn.OrganizationSignInFragment
import com.zensarix.authentication.ui.userNameSignIn.UserNameSignInFragment
import dagger.Subcomponent

@AuthScope
@Subcomponent(modules = [AuthModule::class])
interface AuthComponent {
    
    @Subcomponent.Factory
    interface Factory {
        fun make(authModule: AuthModule): AuthComponent
    }
    
    companion object {
        /**
         * Reading instance before anything assigns it throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: AuthComponent
    }
    
    fun inject(emailSignInFragment: EmailSignInFragment)
    fun inject(organizationSignInFragment: OrganizationSignInFragment)
    fun inject(userNameSignInFragment: UserNameSignInFragment)
}
