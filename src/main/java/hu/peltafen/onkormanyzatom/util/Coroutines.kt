package hu.peltafen.onkormanyzatom.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts the block on the default dispatcher in the view model's scope, so it is cancelled with the
 * view model.
 */
fun ViewModel.onDefault(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Default, block = block)

/**
 * Starts the block on the default dispatcher in the owner's lifecycle scope, so it is cancelled when
 * the owner is destroyed.
 */
fun LifecycleOwner.onDefault(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.Default, block = block)

/**
 * Runs the block on the main thread and returns its value to the calling coroutine.
 */
suspend fun <T> onUI(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

/**
 * Runs the block on the IO dispatcher (database and file work) and returns its value.
 */
suspend fun <T> onIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
