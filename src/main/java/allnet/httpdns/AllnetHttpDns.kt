/*
 * A single shared resolver, built once through the companion's init, maps host names to IpInfo
 * lists through one SubCache per domain and passes session results on to callbacks. The
 * companion's static lookup and reportResult forward to that instance; lookup returns null and
 * reportResult does nothing until init has created it. A lookup is checked against the environment
 * flag, empty hosts, the global switch and IP literals, then sent to lookupInSubCache. Each IpInfo
 * returned is then given InetAddress objects built from its IP string. Reports are queued on the
 * executor, which calls the per-call callback and then the companion callback.
 */
package allnet.httpdns

import android.content.Context
import app.dns.HttpDnsDao
import app.dns.SessionState
import com.heytap.httpdns.d.a
import env.DeviceResource
import env.EnvVariant
import logging.AllnetLogger
import okhttp3.httpdns.IpInfo
import util.IpUtils
import util.safeInt
import util.safeString
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

class AllnetHttpDns(
    private val envVariant: EnvVariant,
    private val httpDnsDao: HttpDnsDao,
    val deviceResource: DeviceResource,
    private val allnetDnsConfig: AllnetDnsConfig,
) {
    private val appContext: Context by lazy { deviceResource.context.applicationContext }
    /**
     * Declared lazy, but init logs through it, so it is resolved during construction anyway.
     */
    private val logger: AllnetLogger by lazy { deviceResource.getLogger() }
    private val executor: ExecutorService by lazy { deviceResource.getExecutor() }
    /**
     * Read once from the EnvVariant in init. It gates lookup and reporting, and enabledState also
     * needs the companion switch to be true.
     */
    private val enableDns: Boolean
    /**
     * Keyed by the host passed to lookup. Entries are added and removed only inside the
     * synchronized lookupInSubCache.
     */
    private val subCaches = ConcurrentHashMap<String, SubCache>()

    init {
        // require throws IllegalArgumentException, so an empty appId or appSecret aborts
        // construction.
        require(allnetDnsConfig.appId.isNotEmpty()) { "appId cannot be null" }

        require(allnetDnsConfig.appSecret.isNotEmpty()) { "appSecret cannot be null" }

        logger.info(TAG, "init. appId:${allnetDnsConfig.appId}")
        enableDns = envVariant.getEnableDns()
    }

    companion object {
        private const val TAG = "AllnetHttpDnsLogic"

        /**
         * Written only inside the synchronized block of init.
         */
        private var instance: AllnetHttpDns? = null

        private var enabled = true
        /**
         * Consulted by shouldSkip, and called by reportAsync after any per-call callback.
         */
        private var callback: DnsCallback? = null
        private var region = ""

        fun getEnabledState(): Int {
            return safeInt(instance?.enabledState)
        }

        fun lookup(host: String, url: String, fromCallback: Boolean): List<IpInfo>? {
            return instance?.lookup(host, url, fromCallback)
        }

        /**
         * Returns null for a null context. The outer null check skips locking once the instance
         * exists, and the inner one stops a thread that waited on the lock from building a second
         * instance. Later calls return the first instance unchanged, whatever region or
         * credentials they pass.
         */
        fun init(
            context: Context?,
            region: String,
            appId: String,
            appSecret: String,
            executor: ExecutorService,
            deviceResource: DeviceResource,
        ): AllnetHttpDns? {
            if (context == null) {
                return null
            }
            if (instance == null) {
                synchronized(AllnetHttpDns::class.java) {
                    if (instance == null) {
                        setRegion(region)
                        val allnetDnsConfig = AllnetDnsConfig(true, region, appId, appSecret)
                        // The region is upper-cased with the default locale only for EnvVariant,
                        // e.g. "sg" becomes "SG"; the config keeps it as given.
                        val dns = EnvVariant(a.RELEASE, region.uppercase(Locale.getDefault()))
                        val dao = HttpDnsDao.create(context)
                        context.getSharedPreferences("allnetHttpDnsInstance", Context.MODE_PRIVATE)
                        // If the constructor throws, instance stays null and the next init call
                        // tries again.
                        instance = AllnetHttpDns(dns, dao, deviceResource, allnetDnsConfig)
                    }
                }
            }
            return instance
        }

        fun setRegion(region: String) {
            Companion.region = region
        }

        /**
         * Without a companion callback nothing is skipped; otherwise that callback alone decides.
         */
        fun shouldSkip(context: Context?, url: String?, code: Int?, msg: String?): Boolean {
            if (callback == null) {
                return false
            }
            return callback!!.shouldSkip(context, url, code, msg)
        }

        fun reportResult(cb: DnsCallback?, url: String, ip: String, result: SessionState) {
            instance?.reportIfEnabled(cb, url, ip, result)
        }
    }

    /**
     * 1 only when both the flag read at construction and the companion switch are true, otherwise
     * 0.
     */
    private val enabledState get(): Int = if (enableDns && enabled) 1 else 0

    // A sub cache that is no longer alive is closed and dropped after the lookup; lookups run one
    // at a time, so none finds its sub cache gone or closed by another.
    @Synchronized
    fun lookupInSubCache(domain: String, url: String, fromCallback: Boolean): List<IpInfo>? {
        var ipInfos: List<IpInfo>? = null
        if (enabled) {
            val subCache: SubCache
            // An existing SubCache is reused; otherwise a new one is stored before use, so the
            // next lookup for this domain finds it.
            if (subCaches.containsKey(domain)) {
                subCache = subCaches[domain]!!
                logger.info(TAG, "get exist sub($domain)")
            } else {
                subCache = SubCache(domain, envVariant, deviceResource, httpDnsDao)
                subCaches.put(domain, subCache)
                logger.info(TAG, "create sub($domain)")
            }
            ipInfos = subCache.lookup(url, fromCallback, allnetDnsConfig.appId, allnetDnsConfig.appSecret)
            // isAlive is checked after the lookup, so a SubCache serves at least one lookup before
            // it is removed, and the next lookup for the domain builds a new one.
            if (!subCache.isAlive) {
                subCache.close()
                subCaches.remove(domain)
                logger.info(TAG, "sub ($domain) cache release")
            } else {
                logger.info(TAG, "sub($domain) still in the cache")
            }
        }
        return ipInfos
    }

    /**
     * Each filter returns null, so a host that IpUtils.isIp accepts never reaches a SubCache. If a
     * list comes back, its IpInfo objects are changed in place and the same list is returned.
     */
    private fun lookup(host: String, url: String, fromCallback: Boolean): List<IpInfo>? {
        if (!enableDns) {
            return null
        }
        if (host.isEmpty()) {
            logger.warn(TAG, "ignore empty host. url:$url")
            return null
        }
        if (!enabled) {
            logger.info(TAG, "allnet global disabled. ignore host:$host")
            return null
        }
        if (IpUtils.isIp(host)) {
            logger.warn(TAG, "ignore ip. host($host)")
            return null
        }
        // A null result returns at once, skipping address building and logging.
        val ipInfos = lookupInSubCache(host, url, fromCallback) ?: return null
        for (ipInfo in ipInfos) {
            resolveInetAddress(ipInfo)
        }
        if (safeInt(ipInfos.size) > 0) {
            logger.debug(TAG, "lookup ext dns $ipInfos")
        }
        return ipInfos
    }

    /**
     * IPv4 strings become bytes wrapped by getByAddress, with ipInfo.host as the host name. IPv6
     * literals go through getByName, which parses a literal without a DNS query. Any other string
     * leaves ipInfo untouched. When it succeeds, both the single address and a one-element list
     * are set.
     */
    fun resolveInetAddress(ipInfo: IpInfo) {
        try {
            var addresses: CopyOnWriteArrayList<InetAddress>
            if (IpUtils.isIpv4(ipInfo.ip)) {
                val address = InetAddress.getByAddress(ipInfo.host, IpUtils.ipToBytes(ipInfo.ip))
                ipInfo.setInetAddress(address)
                addresses = CopyOnWriteArrayList(listOf(address))
            } else if (IpUtils.isIpv6(ipInfo.ip)) {
                val address = InetAddress.getByName(ipInfo.ip)
                ipInfo.setInetAddress(address)
                addresses = CopyOnWriteArrayList(listOf(address))
            } else {
                return
            }

            ipInfo.setInetAddressList(addresses)
        } catch (ex: UnknownHostException) {
            logger.error(TAG, "create inetAddress fail ${ipInfo.ip}")
        }
    }

    /**
     * Reports are dropped when the environment flag is off or the url is empty; the companion
     * switch is not checked here.
     */
    private fun reportIfEnabled(cb: DnsCallback?, url: String, ip: String, result: SessionState) {
        if (!enableDns) {
            return
        }
        if (url.isEmpty()) {
            return
        }
        reportAsync(cb, url, ip, result)
    }

    /**
     * The caller does not wait for the callbacks. Both callbacks receive the application context
     * and the token passed through safeString.
     */
    fun reportAsync(cb: DnsCallback?, url: String, ip: String, result: SessionState) {
        executor.execute {
            if (cb != null) {
                cb.onDnsResult(appContext, url, ip, result.isActive, result.isSecure, result.token.safeString())
            }
            // The companion callback is read when the task runs, not when it is queued.
            if (callback != null) {
                callback!!.onDnsResult(appContext, url, ip, result.isActive, result.isSecure, result.token.safeString())
            }
        }
    }
}
