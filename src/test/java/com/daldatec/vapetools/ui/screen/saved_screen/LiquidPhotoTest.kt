/*
 * Drives the saved-liquid editor's photo box through a Robolectric-shadowed camera intent instead
 * of a real camera. answerCamera taps a box, takes the pending activity-for-result intent, writes
 * an 8x8 PNG into its output uri on success, then delivers the result code. waitForPhoto polls the
 * "Add a photo" placeholder to tell whether a photo is shown. Every answerCamera call needs its
 * tap to have started an activity for result first, so the test runs cancel, take, retake, remove
 * and take strictly in turn.
 */
package com.daldatec.vapetools.ui.screen.saved_screen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.daldatec.vapetools.MainActivity
import com.daldatec.vapetools.enterNewLiquid
import com.daldatec.vapetools.liquidDao
import com.daldatec.vapetools.openScreen
import com.daldatec.vapetools.unlabelledButtons
import com.daldatec.vapetools.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode lets the Bitmap in answerCamera be created and compressed into real PNG
 * bytes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiquidPhotoTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // The host answers for the camera: on success it first writes an image into the uri it was given.
    private fun answerCamera(resultCode: Int, box: SemanticsNodeInteraction = rule.onNodeWithContentDescription("Add a photo")): Uri {
        box.performScrollTo().performClick()
        // The shadow gives access to the activities the screen started and lets the test feed a
        // result back.
        val activity = shadowOf(rule.activity)
        // This takes the latest startActivityForResult call; if the tap started nothing it is null
        // and the test fails here.
        val intent = activity.nextStartedActivityForResult.intent
        // The uri the screen picked for the photo; the !! fails the test if the intent carries
        // none.
        val uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        if (resultCode == Activity.RESULT_OK) rule.activity.contentResolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The result Intent is empty because the image is already in the uri.
        activity.receiveResult(intent, resultCode, Intent())
        return uri
    }

    /**
     * With shown true it waits until no placeholder is left, with shown false until at least one
     * is; after 5000 ms it throws and the test fails.
     */
    private fun waitForPhoto(shown: Boolean = true) = rule.waitUntil(5_000) {
        rule.onAllNodes(hasContentDescription("Add a photo")).fetchSemanticsNodes().isEmpty() == shown
    }

    @Test
    fun aPhotoIsTakenRemovedRetakenAndShownOnTheCard() {
        rule.openScreen("Saved liquids")
        rule.enterNewLiquid("Lime")
        // A cancelled capture must leave the placeholder in place.
        answerCamera(Activity.RESULT_CANCELED)
        waitForPhoto(shown = false)
        val first = answerCamera(Activity.RESULT_OK)
        waitForPhoto()
        // Tapping the photo takes a new one into the same uri; the stars come before the box.
        assertEquals(first, answerCamera(Activity.RESULT_OK, rule.onAllNodes(unlabelledButtons)[5]))
        waitForPhoto()
        // The last unlabelled button is expected to remove the photo, as the following wait
        // requires the placeholder to return.
        rule.onAllNodes(unlabelledButtons).onLast().performScrollTo().performClick()
        waitForPhoto(shown = false)

        val uri = answerCamera(Activity.RESULT_OK)
        waitForPhoto()
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Lime")
        // The photo must still show once the card for Lime is back on the list.
        waitForPhoto()
        // single() also checks that exactly one liquid was stored, and its imageUri must be the
        // uri from the last capture.
        assertEquals(uri.toString(), runBlocking { liquidDao().getLiquidsOrderedByName().first().single().imageUri })
    }
}
