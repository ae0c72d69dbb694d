/*
 * A TextView that loads a font asset chosen by the fontType XML attribute and keeps the current
 * typeface style. Each constructor calls applyFont and prints any exception instead of failing, so
 * a bad ordinal or missing asset leaves the default font. Views built in code pass no attributes
 * and keep the default font.
 */
package com.syvolin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import tictac.com.tictactoe.R;

public class TextViewFont extends TextView {


    public TextViewFont(Context context) {
        super(context);
        try {
            applyFont(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            applyFont(attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public TextViewFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            applyFont(attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing without XML attributes.
     */
    private void applyFont(AttributeSet attrs) {
        // Load attributes
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.TextViewFont);

            // fontType is a FontType ordinal. The default 0 selects the first constant.
            int fontId = a.getInt(R.styleable.TextViewFont_fontType, 0);
            // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException, which the
            // calling constructor catches.
            FontType fontType = FontType.values()[fontId];

            String fontName = fontType.getFontFile();

            // Resolves to an asset path such as "fonts/segoe_print_bold.ttf".
            Typeface customFont = Typeface.createFromAsset(getContext()
                    .getAssets(), "fonts/" + fontName);


            // Apply font
            int typefaceStyle = Typeface.NORMAL;
            // Reuses the existing style, such as bold from XML, so the custom font does not reset
            // it.
            if (getTypeface() != null) {
                typefaceStyle = getTypeface().getStyle();
            }

            if (customFont != null)
                setTypeface(customFont, typefaceStyle);


            // Returns the TypedArray for reuse; it must not be read after this call.
            a.recycle();
        }
    }

}
