package com.daldatec.vapetools.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved liquid. An id of 0 is new: Room generates the key on insert. steepingDate is an ISO
 * date (yyyy-MM-dd), imageUri the photo's content uri.
 */
@Entity
data class LiquidDto(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val quantity: Int,
    val pgRatio: Int,
    val additiveRatio: Int,
    @ColumnInfo(defaultValue = "PG") val aromaType: String = "PG",
    val aromaRatio: Int,
    val nicotineStrength: Double,
    val steepingDate: String?,
    val note: String,
    val rating: Int,
    val imageUri: String?,
)
