/*
 * A text view that shows a seconds countdown with a skip label and tells a listener when the count
 * ends or when it is tapped. startCountdown emits one value per second through RxJava and writes
 * the label on the main thread, then calls the listener on completion. stopCountDown and detaching
 * from the window dispose the subscription, which stops further label updates and the completion
 * callback.
 */
package com.zaltavan.ssydt.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountDownView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val time = 3L
    private var disposables: Disposable? = null
    private var listener:CompleteListener?=null

    init {
        text = "${time}s 跳过"
        // A tap fires the same callback as completion, even mid-count, and does not dispose the
        // running subscription.
        setOnClickListener {     listener?.OnComplete() }
    }

    fun startCountdown() {
        // The first tick comes one second after the call, so the label set in init stays for that
        // second; with time 3 the labels go 3, 2, 1, 0 and completion fires about four seconds
        // after start.
        disposables = Observable.interval(1, TimeUnit.SECONDS).take(time + 1)
                .map  { b -> (time - b) } //计数从0开始，所以取time+1次，剩余秒数为time-已过秒数
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    text = "${it}s 跳过"
                }
                .doOnComplete {
                    listener?.OnComplete()
                }
                .subscribe()
    }

    fun setCompleteListener(listener:CompleteListener){
        this.listener=listener
    }

    public  fun stopCountDown() {
        disposables?.dispose()

    }

    override fun onDetachedFromWindow() {
        // Disposing before the superclass call means no tick touches the text after the view
        // leaves the window.
        disposables?.dispose()
        super.onDetachedFromWindow()
    }

      interface CompleteListener {
        fun  OnComplete();
    }
}
