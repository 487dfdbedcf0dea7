package app.dns

import address.AddressCache
import dnsserver.DnsServerClient
import address.HostContainerFactory
import allnet.httpdns.AllnetDnsConfig
import allnet.httpdns.AllnetHttpDns
import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import api.DnsComponent
import api.HttpDnsListener
import api.IpVerifier
import api.RequestHeaderHandle
import api.ResponseHeaderInterceptor
import com.heytap.common.types.DnsType
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import evronix.EvroNixLogic
import env.EnvInfo
import env.EnvVar
import env.HttpDnsConfig
import gslb.GslbInterceptor
import listener.DnsListener
import log.LoggerHolder
import lookup.DnsLookupInterceptor
import lookup.HttpDnsService
import report.NetworkReporter
import resolver.DnsResolver
import resolver.ResolverLookupInterceptor
import util.DnsUtils
import util.NetworkUtils
import java.util.concurrent.ExecutorService

/**
 * Connects DNS lookup to one HeyCenter instance. The constructor builds the shared EnvInfo, cache
 * and resolver, and registers lookup, request-header and response-header hooks on heyCenter. After
 * that, connection outcomes come back through the HttpDnsListener callbacks.
 */
class HttpDnsManager(
    private val heyCenter: HeyCenter,
    private val envVar: EnvVar,
    private val httpDnsConfig: HttpDnsConfig,
    private val allnetDnsConfig: AllnetDnsConfig,
    private val dnsDao: HttpDnsDao,
    private val spConfig: SharedPreferences,
    private val listener: DnsListener?,
    private val executor: ExecutorService?
) : HttpDnsListener {
    /**
     * This is assigned first in init because the cache, resolver, service and every later method
     * read its logger, executor, preferences and device info.
     */
    val envInfo: EnvInfo
    var addressCache: AddressCache? = null
        private set
    
    var httpDnsService: HttpDnsService? = null
        private set
    /**
     * This and networkReporter are only assigned in the branch where HTTP DNS or allnet is
     * enabled; otherwise they stay null.
     */
    private var dnUnitLogic: EvroNixLogic? = null
    private var networkReporter: NetworkReporter? = null
    val dnsResolver: DnsResolver

    companion object {
        /**
         * Volatile works with the synchronized block below, so concurrent first callers all end up
         * sharing one LoggerHolder.
         */
        @Volatile
        private var dnsLogger: LoggerHolder<String>? = null

        /**
         * The executor from the first successful call creates the holder; executors passed on
         * later calls are ignored.
         */
        fun getInstance(executor: ExecutorService): LoggerHolder<String>? {
            return dnsLogger ?: synchronized(HttpDnsManager::class.java) {
                dnsLogger ?: LoggerHolder.create(executor).also { dnsLogger = it }
            }
        }
    }

    /**
     * Wraps a Boolean-returning lambda as a Runnable so refreshIfNeeded can queue its check, and
     * the Boolean is discarded.
     */
    private class InvokeRunnable(private val task: () -> Boolean) : Runnable {
        override fun run() {
            task()
        }
    }

    init {
        // The !! makes construction throw when no DnsComponent is registered, while a missing
        // HttpStatHelper is passed on as null.
        val dnsComponent = heyCenter.getComponent(DnsComponent::class.java)!!
        val statHelper = heyCenter.getComponent(HttpStatHelper::class.java)
        
        // 初始化环境信息
        val context = heyCenter.getContext()
        val logger = heyCenter.getLogger()
        // When no executor was injected, the shared IO pool is used; AllnetHttpDns.init applies
        // the same fallback.
        val ioExecutor = executor ?: HeyCenter.IOExcPool
        envInfo = EnvInfo(context, logger, spConfig, dnsComponent, ioExecutor)
        
        // 初始化缓存和 Resolver
        addressCache = AddressCache(envVar, httpDnsConfig, envInfo, dnsDao, statHelper)
        
        // Reading .value on the next statement creates the client straight away, and
        // HttpDnsService reuses that same instance instead of building a second one.
        val serverClient = lazy {
            DnsServerClient(
                envVar, envInfo.logger, listener,
                HostContainerFactory.create(envVar, addressCache),
                envInfo
            )
        }
        dnsResolver = DnsResolver(envVar, httpDnsConfig, envInfo, dnsDao, serverClient.value, statHelper)

        // 执行预热
        envInfo.executor.execute {
            // Prewarming the configured hosts runs on the executor, so the constructor does not
            // wait on it.
            dnsResolver.prewarm(httpDnsConfig.prewarmHosts())
        }

        // This interceptor is registered whatever the enable flags are; the interceptor below is
        // only added when a DNS feature is on.
        heyCenter.addLookupInterceptors(ResolverLookupInterceptor(dnsResolver, heyCenter.getLogger()))

        // Either flag is enough to build the service, and both flags are then passed to the
        // interceptor separately.
        if (httpDnsConfig.isEnabled() || allnetDnsConfig.enable) {
            val dnsService = HttpDnsService(envVar, httpDnsConfig, envInfo, dnsDao, serverClient.value, statHelper)
            // The environment name is set here, before AllnetHttpDns.init runs further down.
            AllnetHttpDns.setEnv(envVar.envName)
            
            heyCenter.addLookupInterceptors(
                DnsLookupInterceptor(
                    dnsService, heyCenter.getLogger(),
                    httpDnsConfig.isEnabled(), allnetDnsConfig.enable,
                    allnetDnsConfig.extDnsCallback
                )
            )
            httpDnsService = dnsService
            
            dnUnitLogic = EvroNixLogic(httpDnsConfig, envInfo, dnsDao, statHelper)
            networkReporter = NetworkReporter(httpDnsConfig, envInfo, dnsDao)
        }

        if (allnetDnsConfig.enable) {
            AllnetHttpDns.init(
                envInfo.context,
                allnetDnsConfig.region,
                allnetDnsConfig.appId,
                allnetDnsConfig.appSecret,
                executor ?: HeyCenter.IOExcPool,
                envInfo
            )
        }

        // 注册拦截器
        heyCenter.addRequestHeaderHandle(object : RequestHeaderHandle {
            // Forwards to the public buildRequestHeaders, so the same headers can also be built
            // without going through HeyCenter.
            override fun getHeaders(url: String): Map<String, String> {
                return buildRequestHeaders(url)
            }
        })
        
        heyCenter.addResponseHeaderInterceptors(object : ResponseHeaderInterceptor {
            override fun intercept(url: String, headerGet: (String) -> String?) {
                handleGslbHeaders(url, headerGet)
            }
        })
    }

    /**
     * Lazy because it needs this; it is first built when headers are requested or a GSLB response
     * arrives.
     */
    val gslbInterceptor: GslbInterceptor by lazy { GslbInterceptor(this@HttpDnsManager) }

    /**
     * When sync is true, the check runs on the caller's thread and returns what refreshAll
     * returns. When sync is false, the check is queued and false comes back at once, so false does
     * not mean nothing was refreshed. Example: with force=false and isRefreshNeeded false, the
     * result is false and refreshAll is never called.
     */
    fun refreshIfNeeded(force: Boolean, sync: Boolean): Boolean {
        val check: () -> Boolean = {
            if (force || dnsResolver.isRefreshNeeded()) {
                dnsResolver.refreshAll()
            } else false
        }
        return if (sync) check()
        else {
            envInfo.executor.execute(InvokeRunnable(check))
            false
        }
    }

    override fun reportConnectResult(
        host: String, 
        port: Int?, 
        connIp: String, 
        success: Boolean, 
        errorMsg: String
    ) {
        // Only hosts the resolver reports as available are processed; outcomes for all other hosts
        // are dropped.
        if (isIpInfoAvailable(host)) {
            val service = httpDnsService
            // With no service or no stored entry, a new AddressInfo is built with the HTTP type
            // and the normalized carrier name, so it starts with whatever ipList that constructor
            // gives it.
            val info = service?.getAddressInfo(host) 
                ?: AddressInfo(host, DnsType.TYPE_HTTP.value(), DnsUtils.normalize(envInfo.deviceInfo().carrierName()))
            
            val dnSet = DnsUtils.normalize(httpDnsService?.getDnsSet(host))
            
            // 1. 获取当前运营商的 IP 列表
            val currentCarrierIps = info.ipList
                .filter { it.carrier.contains(envInfo.deviceInfo().carrierName(), false) }
            
            // 2. 筛选出本次连接使用的那个 IP
            val connectedIps = currentCarrierIps.filter { ipInfo ->
                // 还要检查端口是否匹配 (如果 port 不为空)
                val portMatch = port == null || port == ipInfo.port
                // 检查 IP 是否在该 IP 地址列表中
                val hostAddressMatch = ipInfo.inetAddressList?.map { it.hostAddress }?.contains(connIp) == true
                
                // Both conditions must hold, and a null port matches any port. Example: with port
                // 443, an entry on port 80 is skipped even when connIp is in its address list.
                hostAddressMatch && portMatch
            }

            // 3. 更新状态
            val updatedIps = connectedIps.mapNotNull { ipInfo ->
                if (success) {
                    // 连接成功，记录当前活跃 IP 并标记成功
                    info.latelyIp = ipInfo
                    // On success, latelyIp ends up as the last matched entry, and only entries
                    // whose markSuccess returns true are saved. On failure, every matched entry is
                    // marked failed and saved.
                    if (ipInfo.markSuccess()) {
                        envInfo.logger.i("HttpDnsCore", "mark ip success:$ipInfo")
                        ipInfo
                    } else null
                } else {
                    // 连接失败，只标记当前使用的 IP
                    ipInfo.markFailed(1, NetworkUtils.getNetworkType(), errorMsg)
                    envInfo.logger.w("HttpDnsCore", "mark IP failed:$ipInfo")
                    ipInfo
                }
            }
            
            // The list can be empty when no IP for the current carrier matched the connection.
            dnsDao.saveIpInfos(updatedIps)
            
            envInfo.executor.execute {
                // This check runs on the executor after the marking above. A refresh only happens
                // after a failed connect leaves no usable address. When the config requires a
                // dnSet, an empty dnSet suppresses the refresh.
                if (!info.isAddressAvailable() && !success) {
                    envInfo.logger.w("HttpDnsCore", "refresh dns dnSet $dnSet for has not available ip info")
                    if (!httpDnsConfig.requiresDnSet() || dnSet.isNotEmpty()) {
                        httpDnsService?.refreshAddressInfo(info, false, false, false)
                    }
                }
            }
        }
    }

    override fun reportAllnetResult(
        url: String, 
        ip: String, 
        type: Int, 
        secure: Boolean,
        active: Boolean, 
        error: String
    ) {
        // Only allnet-typed results are forwarded, and the error text is carried in the session's
        // token field.
        if (type == DnsType.TYPE_HTTP_ALLNET.value()) {
            val state = SessionState()
            state.active = active
            state.secure = secure
            state.token = error
            
            if (allnetDnsConfig.enable) {
                AllnetHttpDns.reportResult(allnetDnsConfig.extDnsCallback, url, ip, state)
            }
        }
    }

    /**
     * Both headers are optional and handled independently: the GSLB value updates routing for this
     * URI, and the key is stored in envInfo.
     */
    fun handleGslbHeaders(url: String, headerGet: (String) -> String?) {
        headerGet("TAP-GSLB")?.let { 
            gslbInterceptor.updateGslb(Uri.parse(url), it) 
        }
        headerGet("TAP-GSLB-KEY")?.let { 
            envInfo.setGslbKey(it) 
        }
    }

    fun refreshAddress(
        host: String, 
        dnUnitSet: String, 
        expiry: Long, 
        type: String, 
        sync: Boolean
    ): Boolean {
        var updated = false
        // The host is re-resolved only when the dnSet refresh returns true; otherwise the result
        // is false. sync only reaches refreshDnSet, while the host refresh always uses fixed
        // flags.
        if (httpDnsService?.refreshDnSet(host, dnUnitSet, expiry, type, sync) == true) {
            updated = httpDnsService?.refreshHost(host, false, true, false) ?: false
        }
        return updated
    }

    /**
     * A synchronous call returns the service's result. An asynchronous call queues the refresh and
     * returns false, and false is also returned when there is no service.
     */
    fun refreshHost(host: String, sync: Boolean): Boolean {
        val service = httpDnsService
        if (service != null) {
            if (sync) {
                return service.refreshHost(host, false, true, true)
            } else {
                envInfo.executor.execute(RefreshHostRunnable(service, this, sync, host))
            }
        }
        return false
    }

    private class RefreshHostRunnable(
        private val service: HttpDnsService,
        private val manager: HttpDnsManager,
        private val sync: Boolean,
        private val host: String
    ) : Runnable {
        override fun run() {
            service.refreshHost(host, false, true, true)
        }
    }

    /**
     * Unlike refreshHost, this passes sync straight to the service and never uses the executor.
     */
    fun refreshHostNow(host: String, sync: Boolean): Boolean {
        return httpDnsService?.refreshHost(host, false, sync, false) ?: false
    }

    fun getDnsSet(host: String): String? {
        return httpDnsService?.getDnsSet(host)
    }

    fun isIpInfoAvailable(host: String): Boolean {
        return dnsResolver.isAvailable(host)
    }
    
    fun resetResolver() {
        dnsResolver.reset()
    }

    private fun isForceLocalDns(host: String): Boolean {
        // This is a per-host preference whose key embeds the host name; when it is unset, local
        // DNS is not forced.
        return envInfo.getPreferences().getBoolean("gslb_force_local_dns_$host", false)
    }

    private fun buildRouteData(): String {
        val buildString = "1\u0001${envInfo.deviceInfo().deviceModel()}\u0001${httpDnsConfig.getAppVersion()}\u0001${envInfo.deviceInfo().romVersion()}\u0001${envInfo.deviceInfo().osVersion()}\u0001${httpDnsConfig.getSdkVersion()}\u0001${httpDnsConfig.getDeviceId()}"
        // NO_WRAP keeps the Base64 output on a single line, as an HTTP header value requires.
        val encode = Base64.encode(buildString.toByteArray(Charsets.UTF_8), Base64.DEFAULT or Base64.NO_WRAP)
        return String(encode, Charsets.UTF_8)
    }

    /**
     * The map is built in a fixed order. TAP-SET comes first, as an empty string unless a
     * non-default dnSet exists, and it is skipped when local DNS is forced. Next come the GSLB
     * route headers, which can overwrite earlier keys, and Route-Data is added last. A URL without
     * a host gives an empty map.
     */
    fun buildRequestHeaders(url: String): Map<String, String> {
        val host = Uri.parse(url).host
        if (host.isNullOrEmpty()) {
            return emptyMap()
        }
        val map = linkedMapOf<String, String>()
        if (!isForceLocalDns(host)) {
            map["TAP-SET"] = ""
            val dnSet = getDnsSet(host)
            if (dnSet != null && dnSet != EvroNixLogic.defaultDnSet()) {
                map["TAP-SET"] = dnSet
            }
        }
        map.putAll(gslbInterceptor.getRouteHeaders(host))
        map["Route-Data"] = buildRouteData()
        return map
    }

    override fun evictHost(host: String) {
        dnsResolver.evict(host)
    }

    /**
     * The status is 0 when neither feature is enabled, and 1 when the resolver has the host.
     * Otherwise, with allnet enabled, it is allnet's status, unless an IpVerifier identifies the
     * host as an IP literal; in that case it stays 0.
     */
    override fun getHostStatus(host: String): Int {
        var status = 0
        if (httpDnsConfig.isEnabled() || allnetDnsConfig.enable) {
            val service = HeyCenter.getService(IpVerifier::class.java)
            if (isIpInfoAvailable(host)) {
                status = 1
            } else if (!(service != null && service.verifyAsIpAddress(host)) && allnetDnsConfig.enable) {
                status = AllnetHttpDns.hostStatus()
            }
        }
        return status
    }
}
