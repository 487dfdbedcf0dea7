/*
 * Mutable holder of the newest version's name, download URL, notes, code and flag, defaulting to
 * null or 0.
 */
package com.zenvalor.read.bean

/**
 * The newest app version the server knows for this package (app/appVersion/list).
 */
class Version {
    var appVersion: String? = null
    var downloadUrl: String? = null
    var versionDescription: String? = null
    var versionCode: Int = 0
    /** Non-zero forces the update. */
    var updateFlag: Int = 0
}
