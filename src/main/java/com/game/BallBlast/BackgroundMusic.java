package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.game.bearlexi.vivo.StringFog;

public class BackgroundMusic
{
    private static BackgroundMusic backgroundMusic = null;
    private static final String TAG = StringFog.decrypt(
            new byte[]{},
            new byte[]{});
    private MediaPlayer mBackgroundMediaPlayer;
    private String mCurrentPath;
    private float mLeftVolume;
    private boolean mIsPaused = true;
    private boolean mHasBGM = true;
    private Context mContext;
    private float mRightVolume;

    private BackgroundMusic(Context context)
    {
        mContext = context;
        initData();
    }

    private MediaPlayer createMediaplayerFromAssets(String filepath)
    {
        try
        {
            String[] files = mContext.getAssets().list("");
            boolean isExsit = false;
            for (String name : files)
            {
                if (name.equals(filepath)) {
                    isExsit = true;
                    break;
                }
            }
            if (!isExsit) {
                return null;
            }
            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd(filepath);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            player.prepare();
            player.setVolume(mLeftVolume, mRightVolume);

            return player;
        }
        catch (Exception e)
        {
            StringFog.decrypt(new byte[]{},
                    new byte[]{});
            e.getMessage();
        }

        return null;
    }

    public static BackgroundMusic getInstance(Context context)
    {
        if (null == backgroundMusic) {
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    private void initData()
    {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(
                new byte[]{},
                new byte[]{});
        mHasBGM = true;
    }

    private static boolean isViewVisible(View view) {
        return view.getParent() != null;
    }

    public void end()
    {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        initData();
    }

    public float getBackgroundVolume()
    {
        if (mBackgroundMediaPlayer != null) {
            return (mLeftVolume + mRightVolume) / 2.0F;
        }
        return 0.0F;
    }

    public boolean isBackgroundMusicPlaying()
    {
        if (mBackgroundMediaPlayer == null) {
            return false;
        }
        return mBackgroundMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void pauseBackgroundMusic()
    {
        if ((mBackgroundMediaPlayer != null) && (mBackgroundMediaPlayer.isPlaying()))
        {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void play()
    {
        playBackgroundMusic(StringFog.decrypt(
                new byte[]{},
                new byte[]{}), true);
    }

    public void playBackgroundMusic(String str, boolean loop)
    {
        if (str == null) {
            str = mCurrentPath;
        }
        if ((mCurrentPath == null) || (mBackgroundMediaPlayer == null))
        {
            mBackgroundMediaPlayer = createMediaplayerFromAssets(str);
            mCurrentPath = str;
        }
        else if (!mCurrentPath.equals(str))
        {
            mBackgroundMediaPlayer.release();
            mBackgroundMediaPlayer = createMediaplayerFromAssets(str);
            mCurrentPath = str;
        }
        if (mBackgroundMediaPlayer == null)
        {
            mHasBGM = false;
            StringFog.decrypt(new byte[]{},
                    new byte[]{});
            return;
        }
        mBackgroundMediaPlayer.stop();
        mBackgroundMediaPlayer.setLooping(loop);
        try
        {
            mBackgroundMediaPlayer.prepare();
            mBackgroundMediaPlayer.seekTo(0);
            mBackgroundMediaPlayer.start();
            mIsPaused = false;

        }
        catch (Exception localException)
        {
            StringFog.decrypt(new byte[]{},
                    new byte[]{});
        }
    }

    public void resumeBackgroundMusic()
    {
        if ((mBackgroundMediaPlayer != null) && (mIsPaused))
        {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic()
    {
        if ((mBackgroundMediaPlayer != null) && (mIsPaused))
        {
            mBackgroundMediaPlayer.stop();
            try
            {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            }
            catch (Exception localException)
            {
                StringFog.decrypt(new byte[]{},
                        new byte[]{});
            }
        }
    }

    public void setBackgroundVolume(float volume)
    {
        mLeftVolume = volume;
        mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    public void stopBackgroundMusic()
    {
        if (mBackgroundMediaPlayer != null)
        {
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }
}
