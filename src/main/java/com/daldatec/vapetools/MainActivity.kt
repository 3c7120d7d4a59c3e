/*
 * Hosts the app's three screens in one activity behind a modal navigation drawer. The drawer lists
 * every Screen entry, and picking one sets the composed screen and closes the drawer. Each screen
 * gets three things: its view model, the current value of that view model's state flow, and a
 * callback that opens the drawer. The view models are kept by the activity's ViewModelStore, so
 * their state outlives configuration changes, while the chosen screen is saved through
 * rememberSaveable.
 */
package com.daldatec.vapetools

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.room.Room
import com.daldatec.vapetools.data.db.LiquidDatabase
import com.daldatec.vapetools.ui.screen.coil_calculator.screen.CoilScreen
import com.daldatec.vapetools.ui.screen.coil_calculator.viewmodel.CoilViewModel
import com.daldatec.vapetools.ui.screen.ohm_calculator.screen.OhmScreen
import com.daldatec.vapetools.ui.screen.ohm_calculator.viewmodel.OhmViewModel
import com.daldatec.vapetools.ui.screen.saved_screen.screen.SavedLiquidsScreen
import com.daldatec.vapetools.ui.screen.saved_screen.viewmodel.SavedLiquidsViewModel
import kotlinx.coroutines.launch

/**
 * The screens that the drawer lists, in its order; the first is shown at start.
 */
enum class Screen(val title: Int) {
    COIL(R.string.coil_calculator_screen_title),
    OHM(R.string.ohm_calculator_screen_title),
    SAVED_LIQUIDS(R.string.saved_liquids_screen_title),
}

class MainActivity : ComponentActivity() {

    /**
     * Built on first access only, and the saved-liquids factory is its only user in this class, so
     * the database is not touched until that view model is created.
     */
    private val database by lazy {
        Room.databaseBuilder(applicationContext, LiquidDatabase::class.java, "liquids.db").build()
    }
    private val coilViewModel: CoilViewModel by viewModels()
    private val ohmViewModel: OhmViewModel by viewModels()
    /**
     * CoilViewModel and OhmViewModel take no arguments and use the default factory; this one needs
     * the DAO, so an initializer builds it.
     */
    private val savedLiquidsViewModel: SavedLiquidsViewModel by viewModels {
        viewModelFactory { initializer { SavedLiquidsViewModel(database.getDao()) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val drawerState = rememberDrawerState(DrawerValue.Closed)
                val scope = rememberCoroutineScope()
                // An enum is serializable, so the choice is restored after rotation or process
                // recreation; COIL is shown on a fresh start.
                var screen by rememberSaveable { mutableStateOf(Screen.COIL) }
                // drawerState.open suspends while the drawer animates, so it runs in the
                // composition's coroutine scope; this lambda is handed to each screen.
                val openDrawer: () -> Unit = { scope.launch { drawerState.open() } }
                ModalNavigationDrawer(
                    drawerState = drawerState,
                    drawerContent = {
                        ModalDrawerSheet {
                            // The entries' declaration order is the drawer's order, and the entry
                            // equal to the current screen is marked selected.
                            Screen.entries.forEach { entry ->
                                NavigationDrawerItem(
                                    label = { Text(stringResource(entry.title)) },
                                    selected = entry == screen,
                                    onClick = {
                                        screen = entry
                                        scope.launch { drawerState.close() }
                                    },
                                )
                            }
                        }
                    },
                ) {
                    // Only the chosen branch composes, so collectAsState subscribes to just that
                    // screen's flow, and the lazily created savedLiquidsViewModel is first made
                    // when its screen is first chosen.
                    when (screen) {
                        Screen.COIL -> CoilScreen(coilViewModel, coilViewModel.uiState.collectAsState().value, openDrawer)
                        Screen.OHM -> OhmScreen(ohmViewModel, ohmViewModel.uiState.collectAsState().value, openDrawer)
                        Screen.SAVED_LIQUIDS -> SavedLiquidsScreen(savedLiquidsViewModel, savedLiquidsViewModel.state.collectAsState().value, openDrawer)
                    }
                }
            }
        }
    }
}
