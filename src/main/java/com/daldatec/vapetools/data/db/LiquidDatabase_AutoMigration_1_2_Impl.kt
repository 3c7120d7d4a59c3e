/*
 * Upgrades a version 1 file to version 2. It builds a temporary LiquidDto table, copies every
 * Liquid row into it, drops Liquid, and renames the copy into place before running the spec's
 * post-migrate hook.
 */
package com.daldatec.vapetools.data.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

internal class LiquidDatabase_AutoMigration_1_2_Impl : Migration {
  private val callback: AutoMigrationSpec

  constructor() : super(1, 2) {
    this.callback = LiquidAutoMigrationSpec()
  }

  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_LiquidDto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `pgRatio` INTEGER NOT NULL, `additiveRatio` INTEGER NOT NULL, `aromaType` TEXT NOT NULL DEFAULT 'PG', `aromaRatio` INTEGER NOT NULL, `nicotineStrength` REAL NOT NULL, `steepingDate` TEXT, `note` TEXT NOT NULL, `rating` INTEGER NOT NULL, `imageUri` TEXT)")
    // aromaType is left out of the copied columns, so every existing row gets the column default
    // 'PG'; ids are copied unchanged.
    connection.execSQL("INSERT INTO `_new_LiquidDto` (`id`,`name`,`quantity`,`pgRatio`,`additiveRatio`,`aromaRatio`,`nicotineStrength`,`steepingDate`,`note`,`rating`,`imageUri`) SELECT `id`,`name`,`quantity`,`pgRatio`,`additiveRatio`,`aromaRatio`,`nicotineStrength`,`steepingDate`,`note`,`rating`,`imageUri` FROM `Liquid`")
    connection.execSQL("DROP TABLE `Liquid`")
    connection.execSQL("ALTER TABLE `_new_LiquidDto` RENAME TO `LiquidDto`")
    // Runs only after the swap, so the hook sees the final LiquidDto table.
    this.callback.onPostMigrate(connection)
  }
}
