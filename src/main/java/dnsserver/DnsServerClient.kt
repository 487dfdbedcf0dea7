/*
 * Sends HTTP requests to a DNS server through a fixed chain of fallbacks and stops at the first
 * parsed result that the request's resultChecker accepts. The chain runs through the hosts in
 * hostContainer's list, then the server domain, then the fallback IPs. requestWithFallback
 * controls the order. requestServer builds each URL and its headers and sends them through
 * sendRequest. It also saves any TAP-GSLB-KEY response header in deviceResource, so later requests
 * that do not use GSLB send that key back. Exceptions during a send become a failed
 * DnsServerResponse instead of being thrown to the caller.
 */
package dnsserver

import com.heytap.httpdns.serverHost.ServerHostInfo
import com.heytap.nearx.http.Request
import com.heytap.nearx.http.Response
import com.heytap.nearx.taphttp.core.HeyCenter

import java.io.IOException

import common.Logger

import core.DeviceResource
import core.Env

import iinterface.IPackageInfo
import iinterface.IRequestHandler
import iinterface.IUrlParser

import intercept.RequestInterceptor

import selector.HostSelector

import util.UrlBuilder

class DnsServerClient(private val env: Env, private val logger: Logger?, private val interceptor: RequestInterceptor?, private val hostContainer: HostContainer, private val deviceResource: DeviceResource) {

    @Throws(IOException::class)
    fun Request.sendRequest(): Response? {
        val handler = HeyCenter.getService(IRequestHandler::class.java)!!
        if (interceptor != null) {
            val response = interceptor.intercept(this, "GET") {
                handler.doRequest(this@sendRequest)
            }
            if (response != null) {
                return response
            }
        }
        return handler.doRequest(this)
    }

    // Tries the resolved server IPs first, then the server domain, then the fallback IPs
    fun <RESULT> requestWithFallback(request: DnsServerRequest<RESULT>): RESULT? {
        // This value carries over between stages. If resultChecker is null, the check is never
        // true, so every stage runs and the last parsed value is returned.
        var result: RESULT? = null
        // This is a working copy. Each selected entry is removed from it, so every host is tried
        // at most once.
        val ipList = hostContainer.hostList().toMutableList()
        if (ipList.isNotEmpty()) {
            while (ipList.size > 0) {
                val ipInfo = HostSelector.select(ipList)!! as ServerHostInfo
                ipList.remove(ipInfo)
                // An entry without a host pair is dropped without sending a request. The first
                // element of the pair becomes the URL host and the second goes into the Host
                // header.
                val serverInfo = hostContainer.hostPair(ipInfo)
                if (serverInfo != null) {
                    val response = requestServer(serverInfo.first, serverInfo.second, request)
                    result = request.resultParser?.invoke(response)
                    if (request.resultChecker?.invoke(result as RESULT) == true) {
                        return result
                    }
                }
            }
        }

        val serverDomain = hostContainer.serverDomain()
        if (serverDomain.isNotEmpty()) {
            logger?.debug("DnsServerHost.Client", "get $serverDomain ip info is null and retry use domain ")
            val response = requestServer(serverDomain, null, request)
            result = request.resultParser?.invoke(response)
            if (request.resultChecker?.invoke(result as RESULT) == true) {
                return result
            }
        } else {
            // With no server domain, a result that the checker rejected in the host stage is
            // cleared rather than returned.
            result = null
        }

        val serverIpList = hostContainer.fallbackIps()
        if (serverIpList.isNotEmpty()) {
            for (serverIp in serverIpList) {
                if (serverIp != null && serverIp.isNotEmpty()) {
                    val urlParser: IUrlParser? = HeyCenter.getService(IUrlParser::class.java)
                    val serverInfo = urlParser?.parse(serverDomain)
                    if (serverInfo != null) {
                        val newHost = serverInfo.scheme() + "://" + serverIp
                        val response = requestServer(newHost, serverInfo.host(), request)
                        result = request.resultParser?.invoke(response)
                        if (request.resultChecker?.invoke(result as RESULT) == true) {
                            return result
                        }
                    }
                }
            }
        }
        return result
    }

    private fun <RESULT> requestServer(host: String, hostInHeader: String?, request: DnsServerRequest<RESULT>): DnsServerResponse {
        // host already includes the scheme, so appending the path gives the full URL before the
        // query parameters are added.
        val urlWithoutQuery = host + request.path()
        val newUrlBuilder = UrlBuilder.fromUrl(urlWithoutQuery)
        val queryParams = request.params()
        for ((key, value) in queryParams) {
            newUrlBuilder.addParam(key, value)
        }
        val urlStr = newUrlBuilder.buildUrl()

        val builder: Request.Builder = Request.Builder().url(urlStr)
        // This is set only when connecting by a raw IP, so the server still sees the domain name.
        if (hostInHeader != null) {
            builder.addHeader("Host", hostInHeader)
        }
        builder.addHeader("Connection", "Close")

        val header = request.headers()
        val uaProvider = ClientHeaders.Default
        builder.addHeader(uaProvider.key(), uaProvider.value())

        val packageNameProvider: IPackageInfo = HeyCenter.getService(IPackageInfo::class.java)!!
        builder.addHeader("Package-Name", packageNameProvider.packageName())
        // A GSLB request sends a header computed for this host. Any other request sends back the
        // key saved from an earlier response.
        if (request.useGslb()) {
            builder.addHeader("TAP-GSLB", deviceResource.gslbHeader(host))
        } else {
            builder.addHeader("TAP-GSLB-KEY", deviceResource.gslbKey())
        }

        // Headers specific to the request are added after all the default headers.
        for ((key, value) in header) {
            builder.addHeader(key, value)
        }
        builder.setTimeout(2000, 2000, 2000)

        logger?.debug("DnsServerHost.Client", "request dns server: ${newUrlBuilder.buildUrl()} ,header:${builder.headers()}, hostInHeader:$hostInHeader, fast:true")

        try {
            val response = builder.build().sendRequest()
            val tapGslbKey = response?.headers()?.get("TAP-GSLB-KEY")
            // This runs on every response, including ones without the header, in which case null
            // is passed.
            deviceResource.saveGslbKey(tapGslbKey)
            return DnsServerResponse.create("DnsServerHost.Client", urlStr, response,
                request.verifyResponse(), env, logger)
        } catch (e: Exception) {
            logger?.debug("DnsServerHost.Client", "dns server failed $e")
            return DnsServerResponse(null, false, null, e.toString())
        }
    }

    companion object Factory
}
