/*
 * Fetches one CryptoModel through CryptoService on a new background thread and delivers it on the
 * main thread into observableCoinList for observers. Each cryptoViewModel() call adds one more
 * subscription to the shared CompositeDisposable. onCleared drops any request still pending, so it
 * is never delivered.
 */
package com.developer.soutos16lockscreen.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.developer.soutos16lockscreen.model.cryptoModel.CryptoModel
import com.developer.soutos16lockscreen.service.network.CryptoService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CryptoViewModel: ViewModel() {

    private var compositeDisposable = CompositeDisposable()
    var observableCoinList = MutableLiveData<CryptoModel>()
    private val cryptoService = CryptoService()

    fun cryptoViewModel(){
        compositeDisposable.add(cryptoService.cryptoServiceBuilder()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<CryptoModel>()
            {
                override fun onSuccess(data: CryptoModel) {
                    // This runs on the main thread because of observeOn, so assigning value
                    // directly, rather than postValue, is allowed.
                    observableCoinList.value = data
                }

                // Failures are only printed, and observableCoinList keeps its previous value, or
                // stays empty if nothing has arrived yet.
                override fun onError(e: Throwable) {
                    println("error is ${e.localizedMessage}")
                }

            }))
    }

    override fun onCleared() {
        // clear, not dispose: the companion reference in LockScreenActivity may still call
        // cryptoViewModel() on this instance.
        compositeDisposable.clear()
    }

}
