/*
 * Stores app config rows through the injected DAO: reads return its Single unchanged, while
 * inserts and the bulk delete run as fire-and-forget Completables on the io scheduler and only log
 * their outcome on the main thread, so a read right after a write may run before it finishes.
 */
package com.zensarix.repositories

import com.zensarix.db.dao.AppConfigDao
import com.zensarix.db.model.AppConfigEntity
import io.reactivex.Single
import javax.inject.Inject
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class AppConfigRepository @Inject constructor(private val configDao: AppConfigDao) {

    fun getAppConfigs(): Single<List<AppConfigEntity>> {
        return configDao.getAllConfigs()
    }

    fun addAppConfig(email: String, phone: String) {
        val entity = AppConfigEntity(0, email, phone, true)
        Completable.fromCallable {
            configDao.insertConfig(entity)
            // Completable ignores this value; only completion or an error thrown by the DAO call
            // is reported.
            false
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.i("Successfully added app configs") },
                { Timber.d(it) }
            )
    }

    fun deleteAll() {
        Completable.fromCallable {
            configDao.deleteAll()
            false
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.i("Successfully deleted all app configs") },
                { Timber.d(it) }
            )
    }
}
