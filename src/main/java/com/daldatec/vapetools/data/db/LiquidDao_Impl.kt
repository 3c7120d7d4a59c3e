/*
 * Implements LiquidDao on Room's SQLite connection API for the LiquidDto table. Writes go through
 * two adapters. The upsert adapter inserts, and Room's upsert handling falls back to updating the
 * row with the same id when the insert hits a key conflict; the delete adapter is keyed only by
 * id. Both the insert and the update bind a row through bindLiquid, and both queries read rows
 * through readLiquids, which maps columns by name. Writes run as suspending transactions, and the
 * name-ordered list is a Flow that reruns whenever the table is invalidated.
 */
package com.daldatec.vapetools.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class LiquidDao_Impl(
  __db: RoomDatabase,
) : LiquidDao {
  private val __db: RoomDatabase = __db

  private val __upsertAdapterOfLiquidDto: EntityUpsertAdapter<LiquidDto> = EntityUpsertAdapter<LiquidDto>(object : EntityInsertAdapter<LiquidDto>() {
    // nullif turns an id of 0 into NULL, so SQLite assigns the next key for a new liquid; any
    // other id is inserted as given. Example: a dto with id 0 gets a fresh id, while id 7 either
    // inserts 7 or, on conflict, falls through to the update below.
    protected override fun createQuery(): String = "INSERT INTO `LiquidDto` (`id`,`name`,`quantity`,`pgRatio`,`additiveRatio`,`aromaType`,`aromaRatio`,`nicotineStrength`,`steepingDate`,`note`,`rating`,`imageUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LiquidDto) {
      bindLiquid(statement, entity)
    }
  }, object : EntityDeleteOrUpdateAdapter<LiquidDto>() {
    protected override fun createQuery(): String = "UPDATE `LiquidDto` SET `id` = ?,`name` = ?,`quantity` = ?,`pgRatio` = ?,`additiveRatio` = ?,`aromaType` = ?,`aromaRatio` = ?,`nicotineStrength` = ?,`steepingDate` = ?,`note` = ?,`rating` = ?,`imageUri` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LiquidDto) {
      bindLiquid(statement, entity)
      // The WHERE id is the 13th placeholder, after the twelve SET values; the SET id binds the
      // same value, so the key itself never changes.
      statement.bindLong(13, entity.id.toLong())
    }
  })

  private val __deleteAdapterOfLiquidDto: EntityDeleteOrUpdateAdapter<LiquidDto> = object : EntityDeleteOrUpdateAdapter<LiquidDto>() {
    protected override fun createQuery(): String = "DELETE FROM `LiquidDto` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LiquidDto) {
      // Only the key is bound, so the dto's other fields play no part in which row is deleted.
      statement.bindLong(1, entity.id.toLong())
    }
  }

  // Binds the twelve columns in table order, as both the insert and the update list them.
  private fun bindLiquid(statement: SQLiteStatement, entity: LiquidDto) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.name)
    statement.bindLong(3, entity.quantity.toLong())
    statement.bindLong(4, entity.pgRatio.toLong())
    statement.bindLong(5, entity.additiveRatio.toLong())
    statement.bindText(6, entity.aromaType)
    statement.bindLong(7, entity.aromaRatio.toLong())
    statement.bindDouble(8, entity.nicotineStrength)
    // Nullable columns get SQL NULL rather than text when the property is null; readLiquids turns
    // NULL back into null.
    entity.steepingDate?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
    statement.bindText(10, entity.note)
    statement.bindLong(11, entity.rating.toLong())
    entity.imageUri?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
  }

  // Reads every row that the prepared statement steps to.
  private fun readLiquids(_stmt: SQLiteStatement): List<LiquidDto> {
    // Indexes are looked up by name, so the column order of SELECT * does not matter; a column
    // that is absent makes getColumnIndexOrThrow throw.
    val _columns = listOf("id", "name", "quantity", "pgRatio", "additiveRatio", "aromaType", "aromaRatio", "nicotineStrength", "steepingDate", "note", "rating", "imageUri").map { getColumnIndexOrThrow(_stmt, it) }
    val _result: MutableList<LiquidDto> = mutableListOf()
    while (_stmt.step()) {
      // Integer columns come back as Long and are narrowed with toInt; the nicotine strength is
      // read as a double.
      _result.add(LiquidDto(
        id = _stmt.getLong(_columns[0]).toInt(),
        name = _stmt.getText(_columns[1]),
        quantity = _stmt.getLong(_columns[2]).toInt(),
        pgRatio = _stmt.getLong(_columns[3]).toInt(),
        additiveRatio = _stmt.getLong(_columns[4]).toInt(),
        aromaType = _stmt.getText(_columns[5]),
        aromaRatio = _stmt.getLong(_columns[6]).toInt(),
        nicotineStrength = _stmt.getDouble(_columns[7]),
        steepingDate = if (_stmt.isNull(_columns[8])) null else _stmt.getText(_columns[8]),
        note = _stmt.getText(_columns[9]),
        rating = _stmt.getLong(_columns[10]).toInt(),
        imageUri = if (_stmt.isNull(_columns[11])) null else _stmt.getText(_columns[11]),
      ))
    }
    return _result
  }

  public override fun getLiquidsOrderedByName(): Flow<List<LiquidDto>> {
    val _sql: String = "SELECT * FROM liquiddto ORDER BY name ASC"
    // SQLite matches table names case-insensitively. Room reruns this block and emits a new list
    // whenever a write invalidates that table, and the statement is closed after each run even
    // when reading throws.
    return createFlow(__db, false, arrayOf("liquiddto")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readLiquids(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The call is not read-only and runs in a transaction, so the insert and any fallback update are
   * applied together.
   */
  public override suspend fun upsertLiquid(liquid: LiquidDto): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfLiquidDto.upsert(_connection, liquid)
  }

  public override suspend fun deleteLiquid(liquid: LiquidDto): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLiquidDto.handle(_connection, liquid)
    // handle returns the number of rows deleted; the count is dropped, so a dto whose id matches
    // no row deletes nothing and reports nothing.
    Unit
  }

  public override suspend fun getLiquidById(id: Int): LiquidDto? {
    val _sql: String = "SELECT * FROM liquiddto WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id.toLong())
        // No matching row gives null; id is the primary key, so at most one row can match.
        readLiquids(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No column needs a type converter, since every field is a number, text or null.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
