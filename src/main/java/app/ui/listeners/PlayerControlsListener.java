/*
 * Routes clicks, popup dismissals and player event callbacks to one shared PlayerControls
 * instance. onClick compares the clicked view with each button field of PlayerControls in turn and
 * acts on the player held there, while the four popup buttons open displaySettingsWindow instead.
 * The layout manager's hide callbacks are reset on each handled click, removed when a popup opens,
 * and reset again on dismiss if resetHideOnDismiss is set. z maps lists of event codes to the
 * PlayerControls update methods.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;
import androidx.media3.common.BasePlayer;

/** A click listener for the playback controls. */
public final class PlayerControlsListener
        implements p4.s0_2,
                View.OnClickListener,
        PopupWindow.OnDismissListener {

    public final PlayerControls controls;

    public PlayerControlsListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View view) {
        PlayerControls d = controls;
        // With no player attached, every click is dropped and the hide callbacks are left alone.
        if (d.player == null) {
            return;
        }
        ControlsLayoutManager controller = d.layoutManager;
        // Runs before the button is identified, so a click on a view that matches no button still
        // resets the callbacks.
        controller.resetHideCallbacks();
        if (d.nextButton == view) {
            BasePlayer player = (BasePlayer) d.player;
            if (player.b(9)) {
                player.k();
            }
        } else if (d.previousButton == view) {
            BasePlayer player = (BasePlayer) d.player;
            if (player.b(7)) {
                player.m();
            }
        } else if (d.fastForwardButton == view) {
            // The whole fast-forward step is skipped when E() returns 4.
            if (((w4.g0_2) d.player).E() != 4) {
                BasePlayer player = (BasePlayer) d.player;
                if (player.b(12)) {
                    ((w4.g0_2) player).b0();
                    player.l(12, ((w4.g0_2) player).v);
                }
            }
        } else if (d.rewindButton == view) {
            BasePlayer player = (BasePlayer) d.player;
            if (player.b(11)) {
                ((w4.g0_2) player).b0();
                // Rewind passes the negated u field while fast forward passes v, so the two calls
                // differ in sign as well as in the field they read.
                player.l(11, -((w4.g0_2) player).u);
            }
        } else if (d.playPauseButton == view) {
            w4.g0_2 player = (w4.g0_2) d.player;
            // The static y call runs when D() is false or E() returns 4 or 1; otherwise g runs,
            // and only if b(1) is true.
            if (!player.D()
                    || player.E() == 4
                    || player.E() == 1) {
                s4.a0_2.y(d.player);
            } else {
                BasePlayer player1 = (BasePlayer) d.player;
                if (player1.b(1)) {
                    player1.g();
                }
            }
        } else if (d.repeatToggleButton == view) {
            if (((BasePlayer) d.player).b(15)) {
                w4.g0_2 player = (w4.g0_2) d.player;
                player.b0();
                int mode = player.E;
                int modeApplyFlags = d.repeatToggleModes;

                // Pick the next repeat mode that the toggle flags allow.
                for (int amount = 1; amount <= 2; amount++) {
                    int nextMode = (mode + amount) % 3;
                    if (nextMode == 0
                            || nextMode == 1
                                    && (modeApplyFlags & 1) != 0
                            || nextMode == 2
                                    && (modeApplyFlags & 2) != 0) {
                        mode = nextMode;
                        break;
                    }
                }
                player.S(mode);
            }
        } else if (d.shuffleButton == view) {
            if (((BasePlayer) d.player).b(14)) {
                // Toggle shuffle mode on the player and notify its listeners.
                w4.g0_2 player = (w4.g0_2) d.player;
                player.b0();
                boolean shuffleModeEnabled = !player.F;
                player.b0();
                // The new value is stored and sent out only when it differs from F as read after
                // the second b0 call.
                if (player.F != shuffleModeEnabled) {
                    player.F = shuffleModeEnabled;
                    s4.x_2 handler = player.k.h;
                    s4.w_2 message = s4.x_2.b();
                    // The message uses what 12 and an arg1 of 1 for true or 0 for false; the same
                    // boolean goes into the event passed to j under code 9.
                    message.a = handler.a.obtainMessage(12, shuffleModeEnabled ? 1 : 0, 0);
                    message.b();
                    w4.a0_2 event = new w4.a0_2(shuffleModeEnabled, 0);
                    x2.e_2 listeners = player.l;
                    listeners.j(9, event);
                    player.X();
                    listeners.g();
                }
            }
        } else if (d.settingsButton == view) {
            // Each popup branch calls removeHideCallbacks after the reset above, then shows its
            // own adapter anchored on the button that was clicked.
            controller.removeHideCallbacks();
            d.displaySettingsWindow(d.settingsAdapter, d.settingsButton);
        } else if (d.playbackSpeedButton == view) {
            controller.removeHideCallbacks();
            d.displaySettingsWindow(d.playbackSpeedAdapter, d.playbackSpeedButton);
        } else if (d.audioTrackButton == view) {
            controller.removeHideCallbacks();
            d.displaySettingsWindow(d.audioTrackAdapter, d.audioTrackButton);
        } else if (d.subtitleButton == view) {
            controller.removeHideCallbacks();
            d.displaySettingsWindow(d.textTrackAdapter, d.subtitleButton);
        }
    }

    @Override
    public void onDismiss() {
        PlayerControls d = controls;
        // When resetHideOnDismiss is false, closing a popup leaves the hide callbacks as the popup
        // branch left them.
        if (d.resetHideOnDismiss) {
            d.layoutManager.resetHideCallbacks();
        }
    }

    @Override
    public void z(p4.r0_2 events) {
        PlayerControls d = controls;
        // Code 13 appears in every list below next to the codes for each refresh, and each update
        // method is reached from exactly one check.
        if (events.a(
                4,
                        5,
                13)) {
            d.updatePlayPauseButton();
        }
        if (events.a(
                4,
                5,
                7,
                13)) {
            d.updateProgress();
        }
        if (events.a(8, 13)) {
            d.updateRepeatModeButton();
        }
        if (events.a(9, 13)) {
            d.updateShuffleButton();
        }
        if (events.a(
                8,
                9,
                11,
                0,
                16,
                17,
                13)) {
            d.updateNavigation();
        }
        if (events.a(
                11,
                0,
                13)) {
            d.updateTimeline();
        }
        if (events.a(
                12, 13)) {
            d.updatePlaybackSpeedList();
        }
        if (events.a(2, 13)) {
            d.updateTrackLists();
        }
    }
}
