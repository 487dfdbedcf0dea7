/*
 * Carries the enable flag, region, app credentials and an optional external callback.
 */
package allnet.httpdns

data class AllnetDnsConfig(
    val enable: Boolean,
    val region: String,
    val appId: String = "",
    val appSecret: String = "",
    val extDnsCallback: DnsCallback? = null,
)
