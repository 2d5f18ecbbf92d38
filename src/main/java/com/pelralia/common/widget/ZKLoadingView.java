/*
 * A frame that inflates a loading layout and plays an animated GIF resource in its image view
 * through Glide; show and dismiss only toggle the frame's visibility, so the GIF request is made
 * once, at construction.
 */
package com.pelralia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelralia.common.R;

public class ZKLoadingView extends FrameLayout{

    private ImageView loadingImage;

    public ZKLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public ZKLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ZKLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    /**
     * The four-argument FrameLayout constructor requires API level 21.
     */
    public ZKLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_include_loading_new, this);
        loadingImage = findViewById(R.id.loading_image);
        // GIF frames decode as ARGB_8888 for full colour and alpha; setDefaultRequestOptions
        // applies this to every later load through the request manager from Glide.with(context),
        // not only this one, and skipMemoryCache keeps the GIF out of Glide's memory cache.
        RequestOptions options = new RequestOptions().set(GifOptions.DECODE_FORMAT,
                DecodeFormat.PREFER_ARGB_8888);

        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(R.drawable.ic_loading_gif)
                .skipMemoryCache(true)
                .into(loadingImage);
    }

    // 展示
    public void show() {
        setVisibility(VISIBLE);
    }

    // 展示
    public void show(String msg) {
        show();
    }

    // 隐藏
    public void dismiss() {
        setVisibility(GONE);
    }

}
