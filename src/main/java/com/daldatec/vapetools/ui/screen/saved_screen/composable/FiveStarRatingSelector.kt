/*
 * Draws a row of five equal-width star icons that shows, and optionally picks, a rating from 1 to
 * 5. Stars at positions up to selectedStar are tinted yellow and the rest use the surrounding
 * content color. Taps report the tapped star's position through onStarClick.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun FiveStarRatingSelector(
    modifier: Modifier,
    starSize: Dp,
    selectedStar: Int,
    onStarClick: ((Int) -> Unit)? = null,
    clickable: Boolean,
) {
    // Read once, outside the loop. A selectedStar outside 1..5, such as 0 or 7, leaves all five
    // stars in this color.
    val contentColor = LocalContentColor.current
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        (1..5).forEach { starSliderValue ->
            val starColor = if (selectedStar in 1..5 && starSliderValue <= selectedStar) Color.Yellow
            else contentColor

            // weight(1f) gives each star an equal share of the row's width.
            val starModifier = Modifier
                .size(starSize)
                .weight(1f)
                .run {
                    // With clickable true but no callback, the click modifier is attached but
                    // disabled. With a callback, tapping the third star passes 3.
                    if (clickable) clickable(
                        enabled = onStarClick != null,
                        onClick = {
                            if (onStarClick != null) onStarClick(starSliderValue)
                        },
                    )
                    else this
                }

            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = null,
                modifier = starModifier,
                tint = starColor,
            )
        }
    }
}
