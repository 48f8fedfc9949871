/*
 * Room row of the files table, keyed by path; setNameAndVersion updates name and version together
 * and returns the same entity so calls can be chained.
 */
package com.valmelor.base_api_plugin.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "files")
open class FileEntity(
    path: String,
    version: Int = 0
) {
    @PrimaryKey
    @NonNull
    var path: String = path

    @NonNull
    var name: String = ""

    @NonNull
    var version: Int = version

    /**
     * The no-argument constructor gives an empty path and version 0.
     */
    constructor() : this("", 0)

    open fun getTableName(): String = ""

    fun setNameAndVersion(name: String, version: Int): FileEntity {
        this.name = name
        this.version = version
        return this
    }
}
