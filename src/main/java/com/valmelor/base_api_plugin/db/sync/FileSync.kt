package com.valmelor.base_api_plugin.db.sync

import com.valmelor.base_api_plugin.db.DatabaseHolder
import com.valmelor.base_api_plugin.db.entity.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileSync {
    private fun update(entity: FileEntity) {
        DatabaseHolder.getFileDao().save(entity)
    }
    private fun 查询(entity: FileEntity): FileEntity {
        return DatabaseHolder.getFileDao().get(entity.path) ?: entity
    }

    // Returns the stored entry for the default entity's path, or the default entity itself.
    fun readEntity(): FileEntity {
        return 查询(DefaultFileEntity())
    }
    fun saveEntityAsync(updateName: String, version: Int, onFinish: () -> Unit) {
        update(DefaultFileEntity(), updateName, version, onFinish)
    }
    // Stores name and version in the background, then calls onFinish on the main thread.
    private fun update(entity: FileEntity, updateName: String, version: Int, onFinish: () -> Unit) {
        GlobalScope.launch {
            entity.setNameAndVersion(updateName, version)
            update(entity)
            withContext(Dispatchers.Main) {
                onFinish()
            }
        }
    }
}
