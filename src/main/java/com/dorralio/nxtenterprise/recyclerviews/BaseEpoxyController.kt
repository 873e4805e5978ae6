/*
 * Turns a typed list into Epoxy models, one per item with its index; subclasses build each model
 * and may change how the list is added.
 */
package com.dorralio.nxtenterprise.recyclerviews

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController

abstract class BaseEpoxyController<T>: TypedEpoxyController<List<T>>(){

    abstract fun buildItemModel(currentPosition: Int, item: T): EpoxyModel<*>

    open fun addModels(models: List<EpoxyModel<*>>){
        super.add(models)
    }

    /**
     * A null list adds no models.
     */
    final override fun buildModels(data: List<T>?) {
        data?.let{ it ->
            val models = it.mapIndexed { index: Int, item: T ->
                buildItemModel(index, item)
            }

            addModels(models)
        }
    }
}
