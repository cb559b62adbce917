/*
 * Sets a SeekBar's progress back to 0 when run, and does nothing if the SeekBar is null. Every
 * kind value, 0 or any other, performs the same reset.
 */
package app.channel3;

import android.widget.SeekBar;

public final class SeekBarResetRunnable implements Runnable {
    /**
     * Selects a branch in run(), and both branches do the same thing.
     */
    public final int kind;
    public final SeekBar seekBar;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SeekBar seekBar = this.seekBar;
                // A null SeekBar is accepted and makes run() a no-op.
                if (seekBar != null) {
                    seekBar.setProgress(0);
                    return;
                }
                return;
            default:
                SeekBar seekBar2 = this.seekBar;
                if (seekBar2 != null) {
                    seekBar2.setProgress(0);
                    return;
                }
                return;
        }
    }

    public SeekBarResetRunnable(SeekBar seekBar, int kind) {
        this.kind = kind;
        this.seekBar = seekBar;
    }
}
