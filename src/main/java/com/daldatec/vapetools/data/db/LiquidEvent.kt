/*
 * Closed set of liquid actions: sorting by a SortType, deleting a given LiquidDto, or saving.
 */
package com.daldatec.vapetools.data.db

sealed interface LiquidEvent {
    data class SortLiquids(val sortType: SortType) : LiquidEvent
    data class DeleteLiquid(val liquid: LiquidDto) : LiquidEvent
    object SaveLiquid : LiquidEvent
}
