/*
 * A TextView whose compound drawables take their sizes from styled attributes and get new bounds
 * whenever the view resizes. With isAlignCenter false, side icons shift up and the top icon shifts
 * left instead of staying centred. setRating turns a numeric string into an icon and a label.
 * showAnimated starts a loop in which startFadeAnimation and the three animator listeners call one
 * another in turn, each first checking the activity and animationEnabled, so clearAnimation or a
 * finishing activity ends it.
 */
package com.cylalor.wellavel.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ads.DrawableIds;
import app.ads.StringIds;
import taldemex.slimlegs.fatburning.stronglegs.R;

public class TextViewDrawable extends AppCompatTextView {

    private Context context;
    private int leftWidth;
    private int leftHeight;
    private int topWidth;
    private int topHeight;
    private int rightWidth;
    private int rightHeight;
    private int bottomWidth;
    private int bottomHeight;
    /**
     * Last size from onSizeChanged; viewWidth is 0 until the first layout and sets the top
     * drawable's offset when not centred.
     */
    private int viewWidth;
    private int viewHeight;
    private boolean isAlignCenter = true;//是否和text居中对齐，默认为 true

    public TextViewDrawable(Context context) {
        this(context, null);
        this.context = context;
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Every size defaults to 0, which setDrawableBounds reads as the drawable's intrinsic
        // size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);

        leftWidth = a.getDimensionPixelSize(
                R.styleable.TextViewDrawable_drawableLeftWidth, 0);
        topWidth = a.getDimensionPixelSize(
                R.styleable.TextViewDrawable_drawableTopWidth, 0);
        rightWidth = a.getDimensionPixelSize(
                R.styleable.TextViewDrawable_drawableRightWidth, 0);
        bottomWidth = a.getDimensionPixelSize(
                R.styleable.TextViewDrawable_drawableBottomWidth, 0);

        leftHeight = a.getDimensionPixelSize(
                R.styleable.TextViewDrawable_drawableLeftHeight, 0);
        topHeight = a.getDimensionPixelSize(
                R.styleable.TextViewDrawable_drawableTopHeight, 0);
        rightHeight = a.getDimensionPixelSize(
                R.styleable.TextViewDrawable_drawableRightHeight, 0);
        bottomHeight = a.getDimensionPixelSize(
                R.styleable.TextViewDrawable_drawableBottomHeight, 0);

        isAlignCenter = a.getBoolean(R.styleable.TextViewDrawable_isAliganCenter,true);

        a.recycle();
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context,attrs,defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Bounds depend on the line count and the view width, so they are rebuilt for the new
        // size.
        updateCompoundDrawables();
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        if (leftDrawable != null) {
            setDrawableBounds(leftDrawable,0,leftWidth,leftHeight);
        }

        // Passing null for the other sides removes any top, right or bottom drawable, and a null
        // argument clears all four.
        setCompoundDrawables(leftDrawable, null, null, null);
    }

    /**
     * Position 0 is left, 1 is top and 2 is right. Any other value, including 3 for bottom, gets
     * bounds at the origin. A width or height of 0 falls back to the intrinsic size.
     */
    private void setDrawableBounds(Drawable drawable, int position, int width,int height) {
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }

        switch (position) {
            case 0:
                // Moves the icon up by (lines - 1) x lineHeight / 2; for example, 3 lines of 40 px
                // give -(3 x 40) / 2 + 40 / 2 = -40, so a 24 px icon spans -40 to -16.
                int top0 = isAlignCenter ? 0 : -this.getLineCount() * this.getLineHeight() / 2 + this.getLineHeight() / 2;
                int bottom0 = top0 + height;
                drawable.setBounds(0, top0, width, bottom0);
                break;
            case 1:
                int left1 = 0;
                if (isAlignCenter){
                    left1 = 0;
                }else {
                    // For example, a 300 px view and a 40 px drawable give -150 + 20 = -130.
                    left1 = - viewWidth / 2 + width / 2;
                }
                int right1 = left1 + width;
                int bottom1 =  height +0;
                drawable.setBounds(left1, 0, right1, bottom1);
                break;
            case 2:
                int top2 = isAlignCenter ? 0 : -this.getLineCount() * this.getLineHeight() / 2 + this.getLineHeight() / 2;
                int bottom2 = top2 + height;
                drawable.setBounds(0, top2, width, bottom2);
                break;
            default:
                // A bottom drawable gets its configured size, or its intrinsic size.
                drawable.setBounds(0, 0, width, height);
                break;
        }
    }

    private void updateCompoundDrawables() {
        // getCompoundDrawables returns left, top, right and bottom in that order; each present
        // drawable gets fresh bounds, and all four are set again so the TextView uses them.
        Drawable[] temp = this.getCompoundDrawables();
        Drawable leftDrawable = temp[0];
        Drawable topDrawable = temp[1];
        Drawable rightDrawable = temp[2];
        Drawable bottomDrawable = temp[3];
        if (leftDrawable != null) {
            setDrawableBounds(leftDrawable,0,leftWidth,leftHeight);
        }
        if (topDrawable != null) {
            setDrawableBounds(topDrawable,1,topWidth,topHeight);
        }
        if (rightDrawable != null) {
            setDrawableBounds(rightDrawable,2,rightWidth,rightHeight);
        }
        if (bottomDrawable != null) {
            setDrawableBounds(bottomDrawable,3,bottomWidth,bottomHeight);
        }
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private boolean hidden = false;
    /**
     * Displays rating.
     */
    public  void setRating(String title) {

        if (context == null) {
            return;
        }


        // A null or empty title leaves text, icon and visibility unchanged.
        if (!TextUtils.isEmpty(title)) {

            // Made visible first, so a view hidden by an earlier unmatched value comes back.
            setVisibility(View.VISIBLE);

            String text = "";

            int iconId = -1;

                // title must be a numeric string, or Float.valueOf throws NumberFormatException,
                // which nothing here catches.
                Float rating = Float.valueOf(title);

                // Tested in this order. 0 to 5 shows a star and the number, so "4" becomes "4.0".
                // -1 and -2 pick the two thumbs labels. Above 2000 shows a trophy with the whole
                // part, so 2500.7 gives 2500. Anything else hides the view and sets empty text.
                if (rating >= 0 && rating <= 5) {
                    iconId = DrawableIds.wellavel_ads_card_star;
                    text = "" + rating;
                } else

                if (rating == -1) {

                    iconId = DrawableIds.wellavel_ads_card_thumbs;
                    text = context.getString(StringIds.editors_choice);
                }
                else
                if (rating > 2000) {
                    iconId = DrawableIds.wellavel_ads_card_trophy;
                    text = context.getString(StringIds.best_of, "" + rating.intValue());
                }
                else
                if (rating == -2) {
                    iconId = DrawableIds.wellavel_ads_card_thumbs;
                    text = context.getString(StringIds.user_choice);
                } else {
                    iconId = -1;

                    setVisibility(View.GONE);
                }


            setText(text);

            if (iconId >= 0) {
                setLeftDrawable(context.getResources().getDrawable(iconId));
            }
        }
    }

    /**
     * Each fade step reads this before acting; once it is false, the loop ends with the view
     * opaque.
     */
    boolean animationEnabled = false;

    /**
     * Also drops animationEnabled and restores full alpha, so any listener still pending ends the
     * loop.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();

        animationEnabled = false;
        setAlpha(1f);
    }

    /**
     * With a null activity the loop stops at once: clearAnimationIfFinished(null) calls
     * clearAnimation, so startFadeAnimation finds the flag off.
     */
    public void showAnimated(Activity activity,String title, String subtitle) {
        this.animationEnabled = true;
        startFadeAnimation(activity, title, subtitle);
    }

    final void startFadeAnimation(Activity activity,final String title, final String subtitle) {


        clearAnimationIfFinished(activity);

        if (!animationEnabled) {
            setAlpha(1f);
            return;
        }


        // After each round alpha is already 1, so these 2000 ms are how long a text stays shown
        // before the next fade-out.
        try {

            // the two texts swap places on every round, so the view alternates between them
            animate()
                    .setListener(new FadeOutAnimatorListener(this,activity, subtitle, title))
                    .alpha(1f)
                    .setDuration(2000L)
                    .start();

        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears only when the activity is null or finishing; a running activity leaves the animation
     * going.
     */
    void clearAnimationIfFinished(Activity activity) {
        if (activity != null && !activity.isFinishing())
            return;
        clearAnimation();
    }



}
