/*
 * Robolectric tests of the guide video screen and of ExoPlayerManager's progress callback, both
 * paced by idleUntil. The first test opens GuideVideoPlayerActivity with type 2 and waits for its
 * player. It checks the media URI against StandIn.server, toggles playback twice with ivPlay, and
 * leaves with ivBack. The second test plays a clip through ExoPlayerManager, waits for a progress
 * tick, then releases the player and clears the callback.
 */
package com.pelralia.home.jobs

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.pelralia.home.R
import com.pelralia.home.ui.activity.GuideVideoPlayerActivity
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.test.StandIn
import com.pelralia.test.StandIn.signIn
import com.pelralia.testhost.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

@RunWith(AppTestRunner::class)
class GuideVideoJobsTest {

    /** Runs the main looper in 1 ms steps of the clock, so the short placeholder is caught playing. */
    private fun idleUntil(condition: () -> Boolean) {
        // Each pass advances the main-looper clock by 1 ms, then sleeps 10 ms of real time so the
        // player's own threads can move on between steps. After 2000 failed checks, check() throws
        // IllegalStateException and the test fails.
        var n = 0
        while (!condition()) {
            check(n++ < 2000) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            Thread.sleep(10)
        }
    }

    @Test
    fun j6_guideVideoPlaysPausesAndGoesBack() {
        signIn("13900060011")
        val intent = Intent(RuntimeEnvironment.getApplication(), GuideVideoPlayerActivity::class.java)
            .putExtra("type", 2)
        // setup() takes the activity through create, start and resume, but the player reaches
        // playerView only later, hence the wait on view.player.
        val a = Robolectric.buildActivity(GuideVideoPlayerActivity::class.java, intent).setup().get()
        val view = a.findViewById<PlayerView>(R.id.playerView)
        idleUntil { view.player != null }
        val player = view.player!!
        // The expected URI is StandIn.server's base URL plus the guide path, so the screen streams
        // from that server.
        assertEquals(StandIn.server.baseUrl() + "media/guide_intro.wav",
            player.currentMediaItem!!.playbackProperties!!.uri.toString())
        idleUntil { player.isPlaying }
        val ivPlay = a.findViewById<ImageView>(R.id.ivPlay)
        // Each click flips playWhenReady and swaps the ivPlay drawable. The asserts check both
        // after a pause and again after the resume.
        ivPlay.performClick()
        assertFalse(player.playWhenReady)
        assertEquals(R.drawable.icon_exo_player_control_pause, shadowOf(ivPlay.drawable).createdFromResId)
        ivPlay.performClick()
        assertTrue(player.playWhenReady)
        assertEquals(R.drawable.icon_exo_player_control_start, shadowOf(ivPlay.drawable).createdFromResId)
        a.findViewById<ImageView>(R.id.ivBack).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun progressCallbackTicksWhileAClipPlays() {
        val ticks = AtomicInteger()
        ExoPlayerManager.setProgressUpdateCallback { _, _ -> ticks.incrementAndGet() }
        ExoPlayerManager.playOnline(RuntimeEnvironment.getApplication(), "select_correct", true)
        // The test passes as soon as the callback has fired once while the clip plays.
        idleUntil { ticks.get() > 0 }
        // ExoPlayerManager is reached statically, so its player and callback outlive this test
        // unless they are reset here.
        ExoPlayerManager.releasePlayer()
        ExoPlayerManager.setProgressUpdateCallback { _, _ -> }
    }
}
