/*
 * Receives reported DNS results and answers whether a given url, code and message should be
 * skipped.
 */
package allnet.httpdns

import android.content.Context

interface DnsCallback {
    fun onDnsResult(context: Context, url: String, ip: String, expire: Boolean, fromSuccess: Boolean, replaceAve: String)

    fun shouldSkip(context: Context?, url: String?, code: Int?, msg: String?): Boolean
}
