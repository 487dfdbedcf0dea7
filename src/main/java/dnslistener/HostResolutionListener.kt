/*
 * Receiver of DNS results: the addresses one host resolved to, or a new list of hosts.
 */
package dnslistener

/** Told of dns host updates (HostResolutionNotifier forwards them). */
interface HostResolutionListener {
    fun onHostResolved(host: String, ips: List<String>)

    fun onHostsChanged(hosts: List<String>)
}
