/*
 * Updates the playback controls of a voice message view holder when run, with kind choosing the
 * update. Kind 0 syncs the progress bar and remaining-time label with the media player and shows
 * play instead of pause. Kind 1 shows pause instead of play, and kind 2 clears the progress bar.
 * Any other kind shows the full duration, shows play, hides pause and clears the progress.
 */
package app.channel3;

import android.view.View;

import app.view.ViewUtils;

import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceProgressRunnable implements Runnable {
    /**
     * Selects the update in run(). Values other than 0, 1 and 2 use the default branch.
     */
    public final int kind;
    public final VoiceMessageViewHolder holder;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VoiceMessageViewHolder voiceMessageViewHolder = this.holder;
                Intrinsics.checkNotNullParameter(voiceMessageViewHolder, "this$0");
                // The progress bar takes the player's current position directly, in the player's
                // own units.
                voiceMessageViewHolder.view.getAudioProgress().setProgress(voiceMessageViewHolder.view.getMediaPlayer().getCurrentPosition());
                // The remaining time is the duration minus the position, so 30000 and 12000 give
                // 18000 to formatDuration.
                voiceMessageViewHolder.view.getMessageData().setText(ViewUtils.formatDuration(voiceMessageViewHolder.view.getMediaPlayer().getDuration() - voiceMessageViewHolder.view.getMediaPlayer().getCurrentPosition()));
                voiceMessageViewHolder.view.getPauseButton().setVisibility(View.GONE);
                voiceMessageViewHolder.view.getPlayButton().setVisibility(View.VISIBLE);
                return;
            case 1:
                VoiceMessageViewHolder voiceMessageViewHolder2 = this.holder;
                voiceMessageViewHolder2.view.getPlayButton().setVisibility(View.GONE);
                voiceMessageViewHolder2.view.getPauseButton().setVisibility(View.VISIBLE);
                return;
            case 2:
                // Resets only the progress bar.
                this.holder.view.getAudioProgress().setProgress(0);
                return;
            default:
                VoiceMessageViewHolder voiceMessageViewHolder3 = this.holder;
                // Shows the full duration rather than the remaining time.
                voiceMessageViewHolder3.view.getMessageData().setText(ViewUtils.formatDuration(voiceMessageViewHolder3.view.getMediaPlayer().getDuration()));
                voiceMessageViewHolder3.view.getPlayButton().setVisibility(View.VISIBLE);
                voiceMessageViewHolder3.view.getPauseButton().setVisibility(View.GONE);
                voiceMessageViewHolder3.view.getAudioProgress().setProgress(0);
                return;
        }
    }

    /**
     * Every kind stores the holder in the same way, so kind only affects run().
     */
    public VoiceProgressRunnable(VoiceMessageViewHolder voiceMessageViewHolder, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.holder = voiceMessageViewHolder;
                return;
            }
            this.holder = voiceMessageViewHolder;
            return;
        }
        this.holder = voiceMessageViewHolder;
    }
}
