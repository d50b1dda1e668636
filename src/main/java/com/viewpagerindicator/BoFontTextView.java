/*
 * A TextView that, in each of its constructors, switches to a Tibetan typeface loaded from the
 * app's assets and turns off extra font padding. The typeface is created on first use and kept in
 * a static field, so every later view reuses it. needUseTibetTypeface always returns true, so
 * every constructor takes this path.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 引用外部字体
 */
public class BoFontTextView extends TextView {

    /**
     * Shared by all instances; it stays null until getExtraTypeface first runs and is reused after
     * that.
     */
    private static Typeface sTibetTypeface;

    public BoFontTextView(Context context) {
        super(context);
        if (needUseTibetTypeface()) {
            setTypeface(getExtraTypeface());
            setIncludeFontPadding(false); //屏蔽在一些setting和一些机型的默认会有额外的字体的padding
        }
    }

    public BoFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (needUseTibetTypeface()) {
            setTypeface(getExtraTypeface());
            setIncludeFontPadding(false);
        }
    }

    public BoFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (needUseTibetTypeface()) {
            setTypeface(getExtraTypeface());
            setIncludeFontPadding(false);
        }
    }

    private Typeface getExtraTypeface() {
        // The asset is read only while the cache is empty, so asset loading happens once per
        // process rather than once per view.
        if (sTibetTypeface == null)
            sTibetTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/Qomolangma-UchenSarchen.ttf");
        return sTibetTypeface;
    }

    private boolean needUseTibetTypeface() {
        return true;
    }
}
