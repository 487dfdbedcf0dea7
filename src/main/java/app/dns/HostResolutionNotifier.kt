/*
 * Relays host resolution results and host list changes from one shared object to each listener
 * added through addListener whose weak reference has not been cleared, so callers must keep their
 * own strong reference.
 */
package app.dns

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import dnslistener.HostResolutionListener

/**
 * Forwards dns host updates to registered listeners, which are held by weak reference.
 */
object HostResolutionNotifier : HostResolutionListener {
    /**
     * Iteration runs over a snapshot, so a listener added during a callback is first notified on
     * the next event.
     */
    private val listeners: MutableList<WeakReference<HostResolutionListener>> =
        CopyOnWriteArrayList<WeakReference<HostResolutionListener>>()

    fun addListener(listener: HostResolutionListener) {
        listeners.add(WeakReference(listener))
    }

    override fun onHostResolved(host: String, ips: List<String>) {
        for (ref in listeners) {
            ref.get()?.onHostResolved(host, ips)
        }
    }

    override fun onHostsChanged(hosts: List<String>) {
        for (ref in listeners) {
            ref.get()?.onHostsChanged(hosts)
        }
    }
}
