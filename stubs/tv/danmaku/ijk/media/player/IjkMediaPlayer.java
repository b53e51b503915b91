/*
 * Stand-in for the target app's video player: it keeps its volume, playing and released state,
 * and its constructor and methods run through XposedBridge.invokeHooked, so hooks on them fire.
 */
package tv.danmaku.ijk.media.player;

import java.lang.reflect.Member;

import de.robv.android.xposed.XposedBridge;

/**
 * Records volume, playing and release flags in fields and routes each call through
 * XposedBridge.runHooked, whereas the real IjkMediaPlayer drives native media playback and
 * produces sound.
 */
public class IjkMediaPlayer {
    public float leftVolume = 1f;
    public float rightVolume = 1f;
    public boolean playing;
    private boolean mIsRelease;

    public IjkMediaPlayer() {
        call(getClass().getDeclaredConstructors()[0], new Object[0], a -> null);
    }

    public void start() {
        call(method("start"), new Object[0], a -> {
            playing = true;
            return null;
        });
    }

    public void pause() {
        call(method("pause"), new Object[0], a -> {
            playing = false;
            return null;
        });
    }

    public void setVolume(float left, float right) {
        call(method("setVolume", float.class, float.class), new Object[]{left, right}, a -> {
            leftVolume = (Float) a[0];
            rightVolume = (Float) a[1];
            return null;
        });
    }

    public void release() {
        call(method("release"), new Object[0], a -> {
            mIsRelease = true;
            playing = false;
            return null;
        });
    }

    private static Member method(String name, Class<?>... types) {
        try {
            return IjkMediaPlayer.class.getDeclaredMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private void call(Member member, Object[] args, XposedBridge.Original original) {
        XposedBridge.runHooked(member, this, args, original);
    }
}
