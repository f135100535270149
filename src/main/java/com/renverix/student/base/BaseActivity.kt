/*
 * A base activity that owns one CompositeDisposable for subclasses to add Rx subscriptions to;
 * onDestroy clears them after the superclass teardown.
 */
package com.renverix.student.base

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.rxjava3.disposables.CompositeDisposable

open class BaseActivity : AppCompatActivity() {

    val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
