/*
 * Builds one shared Room database from the application context when this object is first used, and
 * hands out its file DAO.
 */
package com.valmelor.base_api_plugin.db

import androidx.room.Room
import com.valmelor.android.common.AppContext
import com.valmelor.base_api_plugin.StringDecoder

object DatabaseHolder {
    private val database: MyRoomDatabase = Room.databaseBuilder(
        AppContext.getApplication(),
        MyRoomDatabase::class.java,
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    ).build()
    /**
     * Every call returns the DAO of that same database.
     */
    fun getFileDao() = database.文件()


    private val tag:String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
