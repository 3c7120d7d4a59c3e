/*
 * Concrete LiquidDatabase that Room opens. On a fresh file its open delegate creates the LiquidDto
 * table and the identity record. Before migrations it removes full-text-search sync triggers, and
 * on every open it starts change tracking and checks the table on disk against the expected
 * columns. The invalidation tracker watches LiquidDto, createAutoMigrations registers the 1-to-2
 * migration, and the DAO is built once on first use and then shared.
 */
package com.daldatec.vapetools.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class LiquidDatabase_Impl : LiquidDatabase() {
  /**
   * lazy defaults to synchronized initialization, so even concurrent first getDao calls share one
   * LiquidDao_Impl.
   */
  private val _liquidDao: Lazy<LiquidDao> = lazy {
    LiquidDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, which has to equal the @Database version 2; the
    // identity hashes are what Room checks against the one stored in the file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "bd572cc599a2390eb347fc1a2017fa6b", "8f7cf2b26cc08323214985ea6594f255") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Same definition as the migration's target table, so fresh installs and upgraded version
        // 1 files end up with identical schemas and both pass onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LiquidDto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `pgRatio` INTEGER NOT NULL, `additiveRatio` INTEGER NOT NULL, `aromaType` TEXT NOT NULL DEFAULT 'PG', `aromaRatio` INTEGER NOT NULL, `nicotineStrength` REAL NOT NULL, `steepingDate` TEXT, `note` TEXT NOT NULL, `rating` INTEGER NOT NULL, `imageUri` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row however often this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd572cc599a2390eb347fc1a2017fa6b')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `LiquidDto`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Without this the tracker would not report writes to LiquidDto to observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before any migration rewrites tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Expected columns mirror the CREATE statement. The fourth Column argument is the
      // primary-key position, 1 for id and 0 elsewhere, and only aromaType carries a default,
      // 'PG'. A file with a different default or nullability fails here.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLiquidDto: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLiquidDto.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("pgRatio", TableInfo.Column("pgRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("additiveRatio", TableInfo.Column("additiveRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("aromaType", TableInfo.Column("aromaType", "TEXT", true, 0, "'PG'", TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("aromaRatio", TableInfo.Column("aromaRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("nicotineStrength", TableInfo.Column("nicotineStrength", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("steepingDate", TableInfo.Column("steepingDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("rating", TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiquidDto.put("imageUri", TableInfo.Column("imageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiquidDto: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLiquidDto: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLiquidDto: TableInfo = TableInfo("LiquidDto", _columnsLiquidDto, _foreignKeysLiquidDto, _indicesLiquidDto)
        // Reads the columns, foreign keys and indices that the file actually has for LiquidDto.
        val _existingLiquidDto: TableInfo = read(connection, "LiquidDto")
        // Any difference fails validation, with the expected and found descriptions printed one
        // after the other, and Room then refuses to open the database.
        if (!_infoLiquidDto.equals(_existingLiquidDto)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LiquidDto(com.daldatec.vapetools.data.db.LiquidDto).
              | Expected:
              |""".trimMargin() + _infoLiquidDto + """
              |
              | Found:
              |""".trimMargin() + _existingLiquidDto)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Only LiquidDto is observed; the empty maps mean there are no FTS shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "LiquidDto")
  }

  public override fun clearAllTables() {
    // false tells performClear that no foreign keys need handling, which holds because LiquidDto
    // declares none.
    super.performClear(false, "LiquidDto")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by the DAO interface so that Room can check the converters the DAO implementation asks
    // for were supplied.
    _typeConvertersMap.put(LiquidDao::class, LiquidDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Stays empty because the migration constructs LiquidAutoMigrationSpec itself, so no spec
    // instance has to come through the builder.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(LiquidDatabase_AutoMigration_1_2_Impl())
    return _autoMigrations
  }

  public override fun getDao(): LiquidDao = _liquidDao.value
}
