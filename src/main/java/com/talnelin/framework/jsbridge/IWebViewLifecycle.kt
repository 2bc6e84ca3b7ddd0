/*
 * Lets an implementing object follow a host's lifecycle through annotated callbacks, one per
 * event. onAnyEvent is also called for every event, alongside the specific callback.
 * CommonWebActivity registers its web view as such an observer.
 */
package com.talnelin.framework.jsbridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 *@desc WebView跟随宿主页面的生命周期
 */
interface IWebViewLifecycle : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateEvent()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartEvent()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeEvent()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseEvent()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyEvent()

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAnyEvent(owner: LifecycleOwner, event: Lifecycle.Event)
}
