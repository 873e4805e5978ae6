/*
 * Combines storage lookups, network calls and save steps into single results, composed suspend
 * functions, subjects or flows. The plain helpers either return the stored value or fall back to
 * the network. The subject and flow variants deliver stored data first and network data
 * afterwards, saving successful network data along the way. The paginated helper requests pages
 * one after another and feeds them through the incremental flow, which emits each page as it
 * arrives. Failed responses become CoreResponse.Error or Mavericks Fail values.
 */
package com.dorralio.nxtenterprise.network

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.zensarix.reactive.MultiSubject
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.LsBackoffPolicy
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.utils.PaginatedResponse
import com.dorralio.nxtenterprise.utils.PaginationRequest
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.takeUntil
import com.dorralio.nxtenterprise.utils.withIoContext
import kotlin.sequences.generateSequence
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

/**
 * With this page size, page 2 is requested with skip 100 and limit 50.
 */
const val DEFAULT_ITEMS_PER_PAGE = 50

/**
 * Gets data from storage if it's available. If not, requests data from network | service
 * and returns it
 */
fun <I, O> read(
  storage: (suspend (I) -> CoreResponse<O>?)? = null,
  network: (suspend (I) -> CoreResponse<O>?)? = null): suspend (I) -> CoreResponse<O> = { i ->
  val fromStorage = storage?.invoke(i)

  if (fromStorage is CoreResponse.Success) fromStorage
  else network?.invoke(i) ?: CoreResponse.Error("No Network or successful storage")
}

/**
 * Storage is never read here. On success a non-null return from save replaces the result, and a
 * null return falls back to the network data. Any non-success becomes a generic Error, which drops
 * the original error.
 */
fun <I, O> requestAndSaveDataOrFail(
  network: suspend (I) -> CoreResponse<O>,
  save: ((O) -> CoreResponse<O>?)? = null
): suspend (I) -> CoreResponse<O> = { i ->
  val networkResult = network(i)
  when (networkResult) {
    is CoreResponse.Success -> save?.invoke(networkResult.data) ?: CoreResponse.Success(networkResult.data)
    else -> CoreResponse.Error("Network failed")
  }
}

/**
 * Gets data from storage if it's available. If not, requests data from network,
 * saves it to storage, and returns it
 */
fun <I, O> getFromStorageOrRequestAndSave(
  network: suspend (I) -> CoreResponse<O>,
  storage: (suspend (I) -> CoreResponse<O>?)? = null,
  save: (suspend (O) -> CoreResponse<O>?)? = null): suspend (I) -> CoreResponse<O> = { i ->
  val fromStorage = storage?.invoke(i)
  if (fromStorage is CoreResponse.Success) {
    CoreResponse.Success(fromStorage.data)
  } else {
    // Reached when storage is absent, returns null or returns a non-success.
    val networkResult = network(i)
    when (networkResult) {
      is CoreResponse.Success -> save?.invoke(networkResult.data) ?: CoreResponse.Success(networkResult.data)
      else -> CoreResponse.Error("Network failed")
    }
  }
}

/**
 * Each failed attempt waits delays[0] of the current policy and then recurses with
 * backoffPolicy.next(). The number of attempts is bounded by how long that chain is. When next()
 * returns null, the latest failure is returned as it is.
 */
fun <I, O> (suspend (I) -> CoreResponse<O>).applyBackoff(
  backoffPolicy: LsBackoffPolicy = AppSession.appDependencies.defaultBackoffPolicy
): suspend (I) -> CoreResponse<O> = { i ->
  val result = this(i)
  if (result is CoreResponse.Success) {
    result
  } else {
    val nextBackoffPolicy = backoffPolicy.next()
    if (nextBackoffPolicy == null) {
      result
    } else {
      // The wait uses the current policy's first delay, not the next policy's.
      delay(backoffPolicy.delays[0])
      applyBackoff(nextBackoffPolicy).invoke(i) ?: result
    }
  }
}

/**
 * On a storage miss, the caller waits for the network response, which is saved if successful and
 * returned even when it failed. On a hit, the stored value is returned at once.
 */
suspend fun <T> getFromStorageOrNetworkAndUpdateStorage(
  getFromStorage: suspend () -> T?,
  save: suspend (T) -> Unit,
  getFromNetwork: suspend () -> CoreResponse<T>
): CoreResponse<T> = withIoContext {
  val storedValue = getFromStorage()
  if (storedValue == null) {
    val networkValue = getFromNetwork()
    networkValue.doIfSuccessfulSuspending { newStorage ->
      save(newStorage)
    }
    networkValue
  } else {
    // This background refresh runs without being awaited. A failed refresh leaves storage
    // unchanged.
    launchCoroutineOnIO {
      when (val value = getFromNetwork()) {
        is CoreResponse.Success -> save(value.data)
        else -> {
        } // nothing to update storage with
      }
    }
    CoreResponse.Success(storedValue)
  }
}

fun <T> getAsSubjectFromStorageOrNetworkAndUpdateStorage(
  getFromStorage: suspend () -> T?,
  save: suspend (T) -> Unit,
  getFromNetwork: suspend () -> CoreResponse<T>
): MultiSubject<CoreResponse<T>> {
  // The subject is returned before any push happens, because all loading runs in the IO coroutine.
  val subject = MultiSubject<CoreResponse<T>>()

  launchCoroutineOnIO {
    val storedValue = getFromStorage()
    if (storedValue != null) {
      subject.push(CoreResponse.Success(storedValue))

      val networkResponse = getFromNetwork()

      networkResponse.doIfSuccessfulSuspending { newStorage ->
        save(newStorage)
      }

      // A non-null push result removes all subscribers and ends the coroutine. A null result falls
      // through to the fetch below, which calls the network and saves a second time.
      if (subject.push(networkResponse) != null) {
        subject.unsubscribeAll()
        return@launchCoroutineOnIO
      }
    }

    // Reached on a storage miss, or after a stored value when the earlier push returned null.
    val networkResponse = getFromNetwork()

    networkResponse.doIfSuccessfulSuspending { newStorage ->
      save(newStorage)
    }

    subject.push(networkResponse)

    subject.unsubscribeAll()
  }

  return subject
}

/**
 *
 * Given a method for fetching data from storage
 * Given a method for fetching data from the network
 * Given a method for saving network data to storage
 *
 * When the data is requested,
 * The data will be fetched from the storage first
 * If new data exists in the network, it will be saved to storage
 * The 'live' data will always be emitted last (be it from storage on network, just in case they are different)
 *
 * Data from the network can be a failure
 * Data from storage can be null
 */
fun <T> flowRetrieveGetAndUpdate(
  getFromStorage: suspend () -> T?,
  save: suspend (T) -> Unit,
  getFromNetwork: suspend () -> CoreResponse<T>
): Flow<Async<T>> = flow {
  // Emission order is Loading(), then Loading(stored) only when storage is non-null, then Success
  // or Fail.
  emit(Loading())

  val storedValue = getFromStorage()
  if (storedValue != null) {
    emit(Loading(storedValue))
  }

  // invokeCatching wraps only the network call. toAsync runs save before Success is emitted.
  emit(invokeCatching(getFromNetwork).toAsync(save))
}

fun <T> flowRetrieveGetAndUpdateIncremental(
  getFromStorage: suspend () -> T?,
  save: suspend (T) -> Unit,
  getFromNetworkIncremental: Flow<CoreResponse<T>>
): Flow<Async<T>> = flow {
  // Holds the most recent network value so that onCompletion can act on it after collection ends.
  var lastValue: Async<T>? = null
  emit(Loading())

  val storedValue = getFromStorage()
  if (storedValue != null)
    emit(Loading(storedValue))

  (getFromNetworkIncremental
    .onCompletion {
      (lastValue as? Success)?.let {
        // A final Success is saved but not re-emitted, because collect already emitted it. A final
        // Fail is emitted a second time. An empty network flow emits nothing more. Only the last
        // page's value is saved.
        save(it())
      } ?: lastValue?.let { emit(it) }
    }
    .collect { networkValue ->
      val value: Async<T> = when (networkValue) {
        is CoreResponse.Success -> Success(networkValue.data)
        else -> (networkValue as CoreResponse.Error).toMvrxFail()
      }
      // Any non-Success response is cast to Error before being converted.
      lastValue = value
      emit(value)
    }
    )
}

fun <T : PaginatedResponse, U> flowRetrieveGetAndUpdatePaginated(
  getFromStorage: suspend () -> U?,
  save: suspend (U) -> Unit,
  getFromNetwork: suspend (PaginationRequest) -> CoreResponse<T>,
  getDataFromResponse: (T) -> U?,
  itemsPerPage: Int = DEFAULT_ITEMS_PER_PAGE
): Flow<Async<U>> {
  // This sequence of page numbers has no end, so only the takeUntil predicate stops the requests.
  // For example, page 3 with 50 items per page sends skip 150 and limit 50.
  val pageNumbers = generateSequence(0) { it + 1 }
    .asFlow()

  // The predicate is true when isLastPage is true or the response is not successful, since
  // toNullable then yields null.
  val networkFlow: Flow<CoreResponse<T>> = pageNumbers
    .map { pageNumber ->
      getFromNetwork(
        PaginationRequest(
          skip = pageNumber * itemsPerPage,
          limit = itemsPerPage
        )
      )
    }
    .takeUntil { coreResponse ->
      coreResponse.map(PaginatedResponse::isLastPage).toNullable() != false
    }

  // A null from getDataFromResponse turns a successful page into Error("Missing data"). Pages are
  // mapped one by one and never merged.
  val transformedNetworFlow: Flow<CoreResponse<U>> = networkFlow.map {
    it.flatMap { response -> getDataFromResponse(response)?.let { CoreResponse.Success(it) } ?: CoreResponse.Error("Missing data") }
  }

  return flowRetrieveGetAndUpdateIncremental(
    getFromStorage = getFromStorage,
    save = save,
    getFromNetworkIncremental = transformedNetworFlow
  )
}

/**
 * onSuccess runs before Success is built, so a throwing save prevents the emission.
 */
suspend fun <T> CoreResponse<T>.toAsync(onSuccess: suspend (T) -> Unit): Async<T> = when (this) {
  is CoreResponse.Success -> this.data.also { onSuccess(it) }.let { Success(it) }
  else -> (this as CoreResponse.Error<T>).toMvrxFail()
}

/**
 * Works like flowRetrieveGetAndUpdate without the storage read. Only get is wrapped by
 * invokeCatching, so an exception from save reaches the collector.
 */
fun <T> flowGetAndSave(
  get: suspend () -> CoreResponse<T>,
  save: suspend (T) -> Unit
): Flow<Async<T>> = flow {

  emit(Loading())

  val asyncResult = when (val result = invokeCatching(get)) {
    is CoreResponse.Success -> {
      val data = result.data
      // The save finishes before Success is emitted.
      save(data)
      Success(data)
    }
    else -> (result as CoreResponse.Error).toMvrxFail()
  }

  emit(asyncResult)
}
