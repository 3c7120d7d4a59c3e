/*
 * Shows one saved liquid as a card. The card holds its name with edit and delete buttons, then its
 * quantity, base mix, aroma, nicotine strength, optional steeping days, a read-only star rating,
 * an optional photo and an optional note. The callbacks only report the clicks, leaving the
 * actions to the caller. Text comes from format string resources filled with the dto's values.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daldatec.vapetools.R
import com.daldatec.vapetools.ui.screen.saved_screen.composable.FiveStarRatingSelector
import com.daldatec.vapetools.ui.screen.saved_screen.composable.ImageBox
import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState

@Composable
fun LiquidCard(
    liquid: SavedLiquidsState.Content.LiquidList.LiquidCardState,
    onEditLiquidClick: () -> Unit,
    onDeleteLiquidClick: () -> Unit,
) {
    val dto = liquid.liquid
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(dto.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                IconButton(onClick = onEditLiquidClick, content = ComposableSingletonsSavedLiquidsScreenKt.editLiquidIcon)
                IconButton(onClick = onDeleteLiquidClick, content = ComposableSingletonsSavedLiquidsScreenKt.deleteLiquidIcon)
            }
            Text(stringResource(R.string.saved_liquids_card_quantity, dto.quantity))
            // VG is what PG and the additive leave of the base.
            val vgRatio = 100 - dto.pgRatio - dto.additiveRatio
            // The additive share appears only when it is above zero. Example: PG 30 and additive
            // 10 give VG 60 and use the three-value format; PG 50 and additive 0 give VG 50 and
            // use the two-value format.
            Text(
                if (dto.additiveRatio > 0) stringResource(R.string.saved_liquids_card_pg_vg_a, dto.pgRatio, vgRatio, dto.additiveRatio)
                else stringResource(R.string.saved_liquids_card_pg_vg, dto.pgRatio, vgRatio)
            )
            Text(stringResource(R.string.saved_liquids_card_aroma, dto.aromaRatio, dto.aromaType))
            // The strength is passed as the Double's text, so a strength of 3 shows as 3.0.
            Text(stringResource(R.string.saved_liquids_card_nicotine, dto.nicotineStrength.toString()))
            liquid.steepingDays?.let { Text(stringResource(R.string.saved_liquids_steeping_for_days, it)) }
            // clickable = false makes the stars display-only, with the stored rating as the
            // selected star.
            FiveStarRatingSelector(modifier = Modifier.width(160.dp), starSize = 32.dp, selectedStar = dto.rating, clickable = false)
            // onClick is null because the card only shows the photo.
            if (liquid.image.imageUri != null) ImageBox(state = liquid.image, onClick = null)
            if (dto.note.isNotEmpty()) Text(dto.note)
        }
    }
}
