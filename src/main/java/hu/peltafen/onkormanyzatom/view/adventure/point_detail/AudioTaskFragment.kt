/*
 * Shows an audio task and plays its sound through one MediaPlayer, driven by a play/pause button
 * and a seek bar. onViewCreated binds the task from the arguments, wires the button and seek bar,
 * then builds the player. The player uses the downloaded local copy when it exists and otherwise
 * the task's resource URL; if setting the first source throws, it retries with the URL.
 * Preparation is asynchronous, and when it completes the seek bar is sized to the track and a
 * main-thread runnable refreshes its position every second. Playback can start only after that
 * point. onDestroy removes the runnable, then stops and releases the player.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Task
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureAudioTaskBinding
import hu.peltafen.onkormanyzatom.util.getAdventureResource
import hu.peltafen.onkormanyzatom.util.setOnSeekBarChangeListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import java.io.IOException

/**
 * Fragment with audio playing functionality
 */
class AudioTaskFragment : BaseFragment<FragmentAdventureAudioTaskBinding>() {

    /**
     * Read from the arguments, giving -1 when the key is absent, as with the single-argument
     * newInstance; initPlayer uses both ids with the task id to locate the local copy.
     */
    private val adventureId: Long by lazy { requireArguments().getLong(ADVENTURE_ID, -1L) }
    private val pointId: Long by lazy { requireArguments().getLong(ADVENTURE_POINT_ID, -1L) }
    /**
     * The !! throws if the arguments hold no Task under TASK.
     */
    val task: Task by lazy { requireArguments().getParcelable<Task>(TASK)!! }
    var currentPos = 0
    var duration = 0
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set by initializeSeekBar when the prepared callback fires; playAudio refuses to start while
     * it is false.
     */
    var isPlayerReady = false
    var updateInterval = duration / 100

    override fun getLayoutResId(): Int {
        return R.layout.fragment_adventure_audio_task
    }

    // ---------------------------------------------------------------------------------------------
    // region Fragment methods

    @Deprecated("")
    private var currentTask: Task? = null

    /**
     * Assigned only in initializeSeekBar, so onDestroy checks isInitialized before removing it.
     */
    private lateinit var runnable: Runnable
    private var handler: Handler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.task = task

        setupViews()
        initPlayer()
    }

    private fun setupViews() {
        with(binding) {
            // Play onClick
            play.setOnClickListener {
                handleAudio()
            }

            // Seekbar onChange
            audioSeekBar.isEnabled = false
            // Only user drags seek the player; the runnable's progress updates arrive with
            // fromUser false, so they never feed back into seekTo.
            audioSeekBar.setOnSeekBarChangeListener(onProgressChanged = { _, progress, fromUser ->
                if (mediaPlayer != null) {
                    if (fromUser) {
                        mediaPlayer?.seekTo(progress)
                    }
                }
            })
        }
    }

    /**
     * Plays or pauses the audio
     */
    private fun handleAudio() {
        // A playing player is paused and the method returns; a paused, unprepared or absent player
        // falls through to playAudio.
        mediaPlayer?.let {
            if (it.isPlaying) {
                pauseAudio()
                return
            }
        }

        playAudio()
    }

    private fun initializeSeekBar() {
        isPlayerReady = true

        with(binding.audioSeekBar) {
            // Max is in milliseconds, the same unit as currentPosition and seekTo, so progress
            // maps directly to a position; a 3-minute track gives max 180000.
            max = mediaPlayer!!.duration
            progress = 0
        }

        // The runnable reposts itself after each run, so the updates continue until onDestroy
        // removes it.
        runnable = Runnable {
            with(binding.audioSeekBar) {
                progress = mediaPlayer!!.currentPosition
            }
            // Every 1 sec
            handler.postDelayed(runnable, 1000)
        }

        handler.postDelayed(runnable, 1000)
    }

    // Creates player and sets datasource
    private fun initPlayer() {
        // The local file name is the last path segment of resource, for example
        // ".../media/intro.mp3" gives "intro.mp3".
        val offlineFile = getAdventureResource(
            requireContext(),
            adventureId,
            pointId,
            task.id,
            task.resource!!.substringAfterLast("/")
        )

        val sourceUri =
            if (offlineFile.exists()) offlineFile.absolutePath else task.resource

        mediaPlayer =
            MediaPlayer().apply {
                setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build())
            }

        // Prepare player
        mediaPlayer?.setOnPreparedListener {
            initializeSeekBar()
        }

        // Pause player on finish
        mediaPlayer?.setOnCompletionListener {
            pauseAudio()
        }

        // Fall back to the resource URL
        if (!tryPrepare(sourceUri)) {
            tryPrepare(task.resource)
        }
    }

    /**
     * Tries to set audio item in mediaPlayer.
     * @param content: URL or path string
     */
    private fun tryPrepare(content: String?): Boolean {
        // True only means the source was accepted and prepareAsync was queued; the actual result
        // of preparation arrives later through the prepared listener.
        return try {
            mediaPlayer?.setDataSource(content)
            mediaPlayer?.prepareAsync()
            true
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace()
            }
            false
        }
    }

    private fun playAudio() {
        // While preparation has not finished, for example when a remote source is still loading or
        // could not be loaded, a no-connection message is shown instead.
        if (!isPlayerReady) {
            Toast.makeText(requireContext(), getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show()
            return
        }

        try {

            // The seek bar stays disabled from setupViews until the first successful call here.
            binding.audioSeekBar.isEnabled = true
            binding.play.setImageResource(R.drawable.ic_icon_pause)
            mediaPlayer?.start()

        } catch (e: IOException) {

            with(binding) {
                play.setImageResource(R.drawable.ic_icon_play)
            }
            e.printStackTrace()
        }
    }

    private fun pauseAudio() {
        // The icon is reset even when playback has already ended; on completion isPlaying is
        // false, so pause is skipped.
        binding.play.setImageResource(R.drawable.ic_icon_play)

        if (mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
        }
    }

    override fun onDestroy() {
        // The callback is removed before release, so the runnable cannot read currentPosition from
        // a released player.
        if (this::runnable.isInitialized) {
            handler.removeCallbacks(runnable)
        }
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        }
        super.onDestroy()
    }

    // endregion

    // ---------------------------------------------------------------------------------------------
    // region Static

    companion object {
        const val TAG = "AudioTaskFragment"
        const val TASK = "task"
        const val ADVENTURE_ID = "adventure_id"
        const val ADVENTURE_POINT_ID = "adventure_point_id"

        fun newInstance() = AudioTaskFragment()

        /**
         * No ids are passed here, so adventureId and pointId read as -1.
         */
        fun newInstance(task: Task): AudioTaskFragment {
            return AudioTaskFragment().apply {
                arguments = bundleOf(
                    TASK to task
                )
            }
        }

        /**
         * Carries the ids that initPlayer needs to find the downloaded copy of the resource.
         */
        fun newInstance(task: Task, adventureId: Long, pointId: Long): AudioTaskFragment {
            return AudioTaskFragment().apply {
                arguments = bundleOf(
                    TASK to task,
                    ADVENTURE_ID to adventureId,
                    ADVENTURE_POINT_ID to pointId
                )
            }
        }
    }

    // endregion
}
