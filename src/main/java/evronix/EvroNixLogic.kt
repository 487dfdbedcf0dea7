/*
 * Stores a domain unit set per host in an in-memory DataCache shared by the whole process, with
 * the database behind it. saveUnit writes to both the cache and the database under the key from
 * buildCacheKey. queryDnUnitSet reads through the cache, and its query block pulls database rows
 * for the host that match the current aug and the device's adg. The cache is a singleton in the
 * companion object, so every instance uses the same store.
 */
package evronix

import com.heytap.httpdns.domainUnit.DomainUnitEntity
import com.heytap.nearx.taphttp.statitics.HttpStatHelper

import java.util.concurrent.ExecutorService

import common.DataCache
import common.Logger

import core.DeviceResource
import core.DnsConfig

import db.DatabaseHelper

import y6YYYyY.y666YY66_2

class EvroNixLogic(val dnsConfig: DnsConfig, val deviceResource: DeviceResource, val databaseHelper: DatabaseHelper, private val statHelper: HttpStatHelper?) {
    private val logger: Logger by lazy {
        deviceResource.logger()
    }

    val unitCache: DataCache<DomainUnitEntity> by lazy {
        // The first instance to reach this creates the shared cache with its own executor.
        // Executors from later instances are ignored.
        getOrCreateCache(deviceResource.executor())
    };

    // Cache key is the host plus the configured unit set, or "-1" when none is set
    fun buildCacheKey(host: String): String {
        val unitSet = dnsConfig.aug()
        // When y666y66 is false, host "a" with unit set "u1" gives the key "a#u1".
        val config = if (y666YY66_2.y666y66(unitSet)) defaultUnitSet else unitSet
        return host + "#" + config
    }

    fun saveUnit(host: String, dnUnitSet: String, expiredTime: Long, type: String, sync: Boolean): Boolean {
        // If the host or the unit set is empty, nothing is stored and false is returned.
        if (host.isNotEmpty() && dnUnitSet.isNotEmpty()) {
            logger.info(logTag, "directSave. host:$host, dnUnitSet:$dnUnitSet, expiredTime:$expiredTime,type:$type , sync:$sync")
            // expiredTime and type are only logged here. The entity always gets 0L.
            val dnUnit = DomainUnitEntity(dnUnitSet, 0L, host)
            val key = buildCacheKey(host)
            dnUnit.aug = dnsConfig.aug()
            dnUnit.adg = deviceResource.deviceInfo().adg()
            // This replaces any cached list for the key with a single entry.
            unitCache.store().put(key, listOf(dnUnit))
            databaseHelper.saveEvroNix(dnUnit)
            return true
        }
        return false
    }

    fun queryDnUnitSet(host: String): String? {
        val key = buildCacheKey(host)
        val result = unitCache.query {
            val environment = dnsConfig.aug()
            val queryResult = databaseHelper.queryDomainUnits(host)
                    .filter { it.aug == environment }.filter { it.adg == deviceResource.deviceInfo().adg() }
            queryResult
        }.key(key).fetch().firstOrNull()
        // Returns null when no entry matches.
        return result?.dnUnitSet
    }

    companion object Factory {
        private const val logTag = "DnUnitLogic"
        private const val nullUnitSet = "special-null-set"
        private const val defaultUnitSet = "-1"

        fun getSpecialNullSet() = nullUnitSet

        @Volatile
        private var cache: DataCache<DomainUnitEntity>? = null

        fun getOrCreateCache(executor: ExecutorService): DataCache<DomainUnitEntity> {
            if (cache == null) {
                synchronized(EvroNixLogic::class.java) {
                    if (cache == null) {
                        cache = DataCache.create<DomainUnitEntity>(executor)
                    }
                }
            }
            return cache!!
        }
    }
}
