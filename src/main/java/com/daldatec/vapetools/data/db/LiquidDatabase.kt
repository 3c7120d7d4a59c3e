/*
 * Declares the Room database of LiquidDto rows at schema version 2, upgrading version 1 files
 * through an automatic migration that uses LiquidAutoMigrationSpec.
 */
package com.daldatec.vapetools.data.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LiquidDto::class], version = 2, autoMigrations = [
    AutoMigration(
        from = 1,
        to = 2,
        spec = LiquidAutoMigrationSpec::class
    )
])
abstract class LiquidDatabase : RoomDatabase() {

    abstract fun getDao(): LiquidDao

}
