package com.zensarix.nxttips.di

import android.app.Application
import com.zensarix.nxttips.api.ls7.ActualLs7TipRequests
import com.zensarix.nxttips.api.ls7.Ls7TipRequests
import com.zensarix.nxttips.api.ls7.Ls7TipService
import com.zensarix.nxttips.classictip.ActualLs7TipsStorage
import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager
import com.zensarix.nxttips.classictip.Ls7TipsStorage
import com.zensarix.nxttips.classictip.api.service.ClassicTipService
import com.zensarix.nxttips.classictip.db.dao.TipDao
import retrofit2.Retrofit

/**
 * We provide the definitions for these values explicitly.
 * Values that are implicitly provided by Dagger should go in [ImplicitTipsModule].
 */
class ActualExplicitTipsModule(
    private val app: Application,
    private val fragmentContainerVisibilityManager: FragmentContainerVisibilityManager,
    private val lsSdkRetrofit: Retrofit,
    private val classicTipRetrofit: Retrofit,
    private val tipDao: TipDao
) : ExplicitTipsModule() {

    override fun provideFragmentContainerVisibilityManager(): FragmentContainerVisibilityManager {
        return fragmentContainerVisibilityManager
    }

    /**
     * Each call creates a new Retrofit proxy and wraps it with the Application; how often it runs
     * is set by the scope annotations on the base method, not here.
     */
    override fun provideLs7TipRequests(): Ls7TipRequests {
        val service = lsSdkRetrofit.create(Ls7TipService::class.java)
        return ActualLs7TipRequests(service, app)
    }

    override fun provideLs7TipsStorage(): Ls7TipsStorage {
        return ActualLs7TipsStorage(app)
    }

    /**
     * Returns the DAO passed in rather than building one, so its creation and lifetime belong to
     * whoever built this module.
     */
    override fun provideTipDao(): TipDao {
        return tipDao
    }

    override fun provideClassicTipService(): ClassicTipService {
        return classicTipRetrofit.create(ClassicTipService::class.java)
    }
}
