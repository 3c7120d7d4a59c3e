/*
 * Carries the table rename for the 1-to-2 auto-migration: @RenameTable maps the old Liquid table
 * to LiquidDto, and both onPostMigrate overloads only defer to the interface defaults.
 */
package com.daldatec.vapetools.data.db

import androidx.room.RenameTable
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

@RenameTable(fromTableName = "Liquid", toTableName = "LiquidDto")
class LiquidAutoMigrationSpec : AutoMigrationSpec {

    override fun onPostMigrate(connection: SQLiteConnection) {
        super.onPostMigrate(connection)
    }

    override fun onPostMigrate(database: SupportSQLiteDatabase) {
        super.onPostMigrate(database)
    }
}
