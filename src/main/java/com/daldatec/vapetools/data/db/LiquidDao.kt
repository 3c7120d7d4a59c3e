/*
 * Room data access for LiquidDto rows: an observed list sorted by name, upsert, delete, and lookup
 * by id.
 */
package com.daldatec.vapetools.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface LiquidDao {

    @Query("SELECT * FROM liquiddto ORDER BY name ASC")
    fun getLiquidsOrderedByName(): Flow<List<LiquidDto>>

    @Upsert
    suspend fun upsertLiquid(liquid: LiquidDto)

    @Delete
    suspend fun deleteLiquid(liquid: LiquidDto)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM liquiddto WHERE id = :id")
    suspend fun getLiquidById(id: Int): LiquidDto?

}
