/*
 * Builds and shows a five-star rating dialog and two follow-up dialogs: one that invites the user
 * to the app's store page, and one with five feedback checkboxes. show() inflates either a
 * left-to-right or a mirrored layout and stores its views in fields. It wires all five stars to
 * one StarClickListener, which sets the shared rating field and the star images, then calls
 * updateRating to swap the tip text for a rating label and enable the rate button. The other
 * listener classes receive this instance and the relevant dialog to handle button presses and
 * dismissal. Each dialog-building method catches any exception, passes it to the callback if one
 * is given, and prints it.
 */
package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.rate.dialog.RateDialogBuilder;
import app.rate.callback.RateCallback;
import taldemex.slimlegs.fatburning.stronglegs.R;

import java.util.Locale;

/**
 * One instance holds the state of one star dialog. show() must run before any star click, because
 * the star, tip and rate button fields are only assigned there and updateRating dereferences them.
 */
public class RateDialog {
    /**
     * Set once in the constructor from the application's flags. When true, right-to-left languages
     * still get the normal layout, and stars keep their left-to-right meaning.
     */
    private boolean supportsRtl = false;
    /**
     * Recomputed on every show() from the configuration language. StarClickListener reads it
     * together with supportsRtl to decide how star positions map to ratings.
     */
    private boolean rtl = false;
    /**
     * Current star count from 0 to 5, where 0 means nothing chosen. It is package-private, so
     * other classes in app.rate can read it.
     */
    int rating = 0;
    /**
     * Views assigned in show() and updated by updateRating. They are null until show() has
     * inflated the layout.
     */
    Button rateButton;
    TextView tipView;
    TextView resultTipView;
    /**
     * Star buttons in layout order, not rating order: in the mirrored layout starOne stands for
     * five stars.
     */
    private ImageButton starOne;
    private ImageButton starTwo;
    private ImageButton starThree;
    private ImageButton starFour;
    private ImageButton starFive;

    /**
     * Only show() assigns this field, so it always refers to the star dialog. The follow-up
     * dialogs are held in local variables instead.
     */
    Dialog dialog;
    /**
     * Color resource ids, resolved with ContextCompat.getColor at the moment they are applied.
     * enableColor also colors the buttons of both follow-up dialogs.
     */
    int enableColor = R.color.lib_rate_btn_enable_color;
    private int disableColor = R.color.lib_rate_btn_disable_color;
    /**
     * String resource ids for button labels. Each label is upper-cased with the default locale
     * when it is set.
     */
    private int rateButtonTextRes = R.string.lib_rate_btn_rate;
    private int cancelTextRes = R.string.lib_rate_btn_close;
    /**
     * Replaced in the constructor by the localized tip string, so the empty default never reaches
     * the view.
     */
    private String tipText = "";
    /**
     * When true, updateRating opens the store and closes the star dialog as soon as a five-star
     * rating is applied on its non-animated path.
     */
    boolean openMarketOnLike = false;
    /**
     * Store details page for this app, built in the constructor by appending the caller's package
     * name to the query parameter.
     */
    private String marketUrl = "";
    /**
     * Package that openMarket first pins its intent to. An empty value skips the pinning.
     */
    private String marketPackage = "";
    private int confirmTipRes = R.string.lib_rate_five_stars_confirm_tip;
    private int marketButtonTextRes = R.string.lib_rate_btn_go_market;

    /**
     * Reads the RTL support flag and the tip string, and builds the store URL. For example,
     * package com.example.app gives a URL ending in details?id=com.example.app.
     */
    public RateDialog(Context context, boolean openMarketOnLike) {
        this.supportsRtl = isRtlFlagSet(context);
        this.openMarketOnLike = openMarketOnLike;
        this.marketUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        this.marketPackage = "com.android.vending";
        this.tipText = context.getResources().getString(R.string.lib_rate_dialog_tip);
    }

    /**
     * Shows the follow-up dialog that points the user to the store, logging a Like event first.
     * The cancel, store and dismiss listeners all receive this instance, the callback and the
     * local dialog.
     */
    final void showLikeDialog(Context context, final RateCallback callback) {
        try {
            if (callback != null) {
                callback.logEvent("AppRate_new", "Like", "");
            }
            AlertDialog.Builder adb = new RateDialogBuilder(context);
            LayoutInflater adbInflater = LayoutInflater.from(context);
            View view = adbInflater.inflate(R.layout.lib_rate_dialog_to_market, null);
            adb.setView(view);

            // The dialog must be created before the buttons are wired, because each listener is
            // constructed with a reference to it. This local shadows the dialog field, which is
            // left unchanged.
            final Dialog dialog = adb.create();
            ((TextView) view.findViewById(R.id.lib_rate_confirm_tip)).setText(confirmTipRes);
            Button btnCancel = view.findViewById(R.id.btn_cancel);
            btnCancel.setTextColor(ContextCompat.getColor(context, enableColor));
            // Button labels are upper-cased with the default locale, like every other button label
            // in this class.
            btnCancel.setText(context.getString(R.string.lib_rate_btn_cancel).toUpperCase());
            btnCancel.setOnClickListener(new CancelClickListener(this, callback, dialog));

            Button btnRate = view.findViewById(R.id.btn_rate);
            btnRate.setTextColor(ContextCompat.getColor(context, enableColor));
            btnRate.setText(context.getString(marketButtonTextRes).toUpperCase());
            btnRate.setOnClickListener(new RateClickListener(this, dialog, context, callback));
            dialog.setOnDismissListener(new DismissListener(this, callback));
            dialog.show();
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
            e.printStackTrace();
        }
    }

    // Checks ApplicationInfo.FLAG_SUPPORTS_RTL
    private boolean isRtlFlagSet(final Context context) {
        // The flag is tested as a single bit of ApplicationInfo.flags. The result depends only on
        // the app's declaration, not on the current language.
        final int RTL_FLAG = 4194304;
        return (context.getApplicationInfo().flags & RTL_FLAG) == RTL_FLAG;
    }

    /**
     * Shows the dialog for a dissatisfied user, logging a DoNotLike event first. This method never
     * reads the five checkboxes; they are passed with the dialog and callback to
     * FeedbackSubmitListener.
     */
    final void showFeedbackDialog(Context context, final RateCallback callback) {
        try {
            if (callback != null) {
                callback.logEvent("AppRate_new", "DoNotLike", "");
            }
            AlertDialog.Builder adb = new RateDialogBuilder(context);
            LayoutInflater adbInflater = LayoutInflater.from(context);
            View view = adbInflater.inflate(R.layout.lib_rate_dialog_feedback, null);
            adb.setView(view);
            // Unlike in show(), this dialog lives only in a local variable, so the dialog field
            // keeps pointing at the star dialog.
            Dialog dialog = adb.create();
            CheckBox feedbackOption1 = view.findViewById(R.id.feedback_option_1);
            CheckBox feedbackOption2 = view.findViewById(R.id.feedback_option_2);
            CheckBox feedbackOption3 = view.findViewById(R.id.feedback_option_3);
            CheckBox feedbackOption4 = view.findViewById(R.id.feedback_option_4);
            CheckBox feedbackOption5 = view.findViewById(R.id.feedback_option_5);
            final Button btnCancel = view.findViewById(R.id.btn_cancel);
            btnCancel.setTextColor(ContextCompat.getColor(context, enableColor));
            btnCancel.setText(context.getString(R.string.lib_rate_btn_cancel).toUpperCase());
            btnCancel.setOnClickListener(new FeedbackCancelListener(this, callback, dialog));
            Button btnSubmit = view.findViewById(R.id.btn_submit);
            btnSubmit.setTextColor(ContextCompat.getColor(context, enableColor));
            btnSubmit.setText(context.getString(R.string.lib_rate_btn_submit).toUpperCase());

            btnSubmit.setOnClickListener(new FeedbackSubmitListener(this, dialog, callback, feedbackOption1, feedbackOption2, feedbackOption3, feedbackOption4, feedbackOption5));
            dialog.setOnDismissListener(new FeedbackDismissListener(this, callback));
            dialog.show();
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns true if either the default locale or the resources configuration locale counts as
     * Indonesian. Both are checked because they are separate values and can differ.
     */
    public boolean isIndonesian(Context context) {
        if (isIndonesianLocale(Locale.getDefault())) {
            return true;
        }

        Configuration config = context.getResources().getConfiguration();
        // The null check on the configuration lets a missing configuration fall through to false
        // instead of throwing.
        if (config != null && isIndonesianLocale(config.locale)) {
            return true;
        }

        return false;
    }

    /**
     * A locale matches if its country is ID in any letter case, or if its language starts with in,
     * the code Java reports for Indonesian. For example, English with country ID matches through
     * the country test. The language test is a prefix test, so any language code beginning with in
     * also matches.
     */
    private boolean isIndonesianLocale(Locale locale) {
        try {
            if (locale != null) {
                String country = locale.getCountry();
                String lang = locale.getLanguage();

                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ID")) {
                    return true;
                }

                if (!TextUtils.isEmpty(lang) && lang.toLowerCase().startsWith("in")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds and displays the star dialog. Each call re-inflates the layout and reassigns the view
     * fields and the dialog field, so updateRating always works on the latest views.
     */
    public void show(final Context context, final RateCallback callback) {
        try {
            // The dialog is not shown for Indonesian locales
            if (isIndonesian(context)) {
                return;
            }

            if (callback != null) {
                callback.logEvent("AppRate_new", "Show", "");
            }

            AlertDialog.Builder adb = new RateDialogBuilder(context);
            // The language is read again on every call, so a configuration change between shows
            // picks a different layout.
            rtl = isRtlLanguage(context);
            View view;
            // Three cases. An RTL language in an app without the RTL flag gets the mirrored
            // layout. An RTL language with the flag gets the normal layout with a right-to-left
            // arrow image. Any other language gets the normal layout unchanged.
            if (rtl && !supportsRtl) {
                LayoutInflater adbInflater = LayoutInflater.from(context);
                view = adbInflater.inflate(R.layout.lib_rate_dialog_rtl, null);
            } else {
                LayoutInflater adbInflater = LayoutInflater.from(context);
                view = adbInflater.inflate(R.layout.lib_rate_dialog, null);
                if (rtl) {
                    ImageView image = view.findViewById(R.id.rate_hand);
                    image.setImageResource(R.drawable.lib_rate_five_star_arrow_rtl);
                }
            }
            tipView = view.findViewById(R.id.rate_tip);
            tipView.setText(tipText);
            resultTipView = view.findViewById(R.id.rate_result_tip);

            Button btnCancel = view.findViewById(R.id.btn_cancel);
            btnCancel.setTextColor(ContextCompat.getColor(context, enableColor));
            btnCancel.setText(context.getString(cancelTextRes).toUpperCase());
            rateButton = view.findViewById(R.id.btn_rate);
            // The rate button starts disabled and in the disabled color. Only updateRating enables
            // it, once a nonzero rating is applied without animation.
            rateButton.setEnabled(false);
            rateButton.setTextColor(ContextCompat.getColor(context, disableColor));
            rateButton.setText(context.getString(rateButtonTextRes).toUpperCase());
            starOne = view.findViewById(R.id.rate_star_1);
            starTwo = view.findViewById(R.id.rate_star_2);
            starThree = view.findViewById(R.id.rate_star_3);
            starFour = view.findViewById(R.id.rate_star_4);
            starFive = view.findViewById(R.id.rate_star_5);

            // One listener serves all five stars and tells them apart by view id.
            StarClickListener starClickListener = new StarClickListener(callback);
            starOne.setOnClickListener(starClickListener);
            starTwo.setOnClickListener(starClickListener);
            starThree.setOnClickListener(starClickListener);
            starFour.setOnClickListener(starClickListener);
            starFive.setOnClickListener(starClickListener);
            
            adb.setView(view);
            // The field is assigned here, before the listeners below are attached, so updateRating
            // can dismiss it after a five-star pick.
            dialog = adb.create();
            btnCancel.setOnClickListener(new CloseClickListener(this, callback));
            rateButton.setOnClickListener(new RateButtonClickListener(this, context, callback));
            dialog.setOnDismissListener(new ShowDismissListener(this, callback));
            dialog.show();
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Only ar, iw, fa and ur count as right-to-left, compared in lower case; iw is the code Java
     * reports for Hebrew. Any other language, or any error while reading the configuration, counts
     * as left-to-right.
     */
    private boolean isRtlLanguage(Context context) {
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            if (language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur")) {
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Opens marketUrl with a VIEW intent, first pinned to marketPackage. If that launch throws,
     * for example when no activity in that package can handle it, the method retries the same URL
     * without a package so any handler may open it. A second failure is only printed.
     */
    final void openMarket(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.marketUrl));
            // NEW_TASK lets the activity be started from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(this.marketPackage)) {
                intent.setPackage(this.marketPackage);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(this.marketUrl));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Brings the text and the rate button in line with the rating that StarClickListener has just
     * set. A nonzero rating picks a label and color, then either animates the tip out and the
     * label in, or swaps their visibility directly and enables the rate button. A rating of 0
     * restores the tip and disables the button. showAnim is true only for the first pick after
     * having no rating.
     */
    private void updateRating(Context context, boolean showAnim, final RateCallback callback) {
        if (this.rating != 0) {
            String str;
            // Ratings 1 and 2 share one text color, and 3 to 5 share another. Any value outside 1
            // to 5 gets an empty label.
            switch (this.rating) {
                case 1:
                    str = context.getString(R.string.lib_rate_hate_it);
                    this.resultTipView.setTextColor(-171146);
                    break;
                case 2:
                    str = context.getString(R.string.lib_rate_dislike);
                    this.resultTipView.setTextColor(-171146);
                    break;
                case 3:
                    str = context.getString(R.string.lib_rate_it_is_ok);
                    this.resultTipView.setTextColor(-16738680);
                    break;
                case 4:
                    str = context.getString(R.string.lib_rate_like_it);
                    this.resultTipView.setTextColor(-16738680);
                    break;
                case 5:
                    str = context.getString(R.string.lib_rate_love_it);
                    this.resultTipView.setTextColor(-16738680);
                    break;
                default:
                    str = "";
                    break;
            }
            this.resultTipView.setText(str);

            // Both animations run for 600 ms. The tip slides left by its own width while the label
            // slides in from the right by its width: a 300-pixel-wide label starts 300 pixels to
            // the right and ends in place. SlideAnimationListener is attached only to the label's
            // animation.
            if (showAnim) {
                TranslateAnimation dismissAnim = new TranslateAnimation(0.0f, (float) (-this.tipView.getWidth()), 0.0f, 0.0f);
                dismissAnim.setDuration(600);
                this.tipView.startAnimation(dismissAnim);
                TranslateAnimation showAnimation = new TranslateAnimation((float) this.resultTipView.getWidth(), 0.0f, 0.0f, 0.0f);
                showAnimation.setDuration(600);
                showAnimation.setAnimationListener(new SlideAnimationListener(this, context, callback));
                this.resultTipView.startAnimation(showAnimation);
                // This return skips the visibility swap, the button enabling and the store opening
                // below, so none of them happen on the first pick.
                return;
            }
            // INVISIBLE keeps the tip's space, so the dialog does not change size.
            this.tipView.setVisibility(View.INVISIBLE);
            this.resultTipView.setVisibility(View.VISIBLE);
            this.rateButton.setEnabled(true);
            this.rateButton.setTextColor(ContextCompat.getColor(context, this.enableColor));
            // Five stars with openMarketOnLike opens the store at once and reports it through the
            // callback. It then closes the star dialog; the isShowing check avoids dismissing a
            // dialog that is already gone.
            if (this.openMarketOnLike && this.rating == 5) {
                openMarket(context);
                if (callback != null) {
                    callback.onMarketOpened();
                    callback.logEvent("AppRate_new", "Like", "Review");
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
            return;
        }
        // Reached only when the rating has dropped back to 0, by deselecting the single lowest
        // star.
        this.tipView.setVisibility(View.VISIBLE);
        this.resultTipView.setVisibility(View.INVISIBLE);
        this.rateButton.setEnabled(false);
        this.rateButton.setTextColor(ContextCompat.getColor(context, this.disableColor));
    }

    /**
     * Maps a tapped star to a new rating and redraws the stars. Tapping the star that matches the
     * current rating lowers the rating by one and clears only that star. Tapping any other star
     * sets the rating to that star's value and redraws all five. first is true only when the
     * rating was 0, so the label animates in on the first pick and later changes update in place.
     */
    private class StarClickListener implements View.OnClickListener {
        RateCallback callback;

        public StarClickListener(RateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            boolean first = false;
            int id = view.getId();
            // Unmirrored when the language is left-to-right or the app declares RTL support, so
            // ratings equal star positions. For example, at rating 3, tapping star 3 gives 2 and
            // tapping star 5 gives 5.
            if (!RateDialog.this.rtl || RateDialog.this.supportsRtl) {
                if (id == R.id.rate_star_1) {
                    // Deselecting star 1 drops the rating to 0, which makes updateRating show the
                    // tip again and disable the button.
                    if (RateDialog.this.rating == 1) {
                        RateDialog.this.rating = 0;
                        RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (RateDialog.this.rating == 0) {
                            first = true;
                        }
                        RateDialog.this.rating = 1;
                        RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star);
                        RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star);
                        RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star);
                        RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star);
                    }
                    RateDialog.this.updateRating(view.getContext(), first, this.callback);
                } else if (id == R.id.rate_star_2) {
                    if (RateDialog.this.rating == 2) {
                        RateDialog.this.rating = 1;
                        RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (RateDialog.this.rating == 0) {
                            first = true;
                        }
                        RateDialog.this.rating = 2;
                        RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star);
                        RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star);
                        RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star);
                    }
                    RateDialog.this.updateRating(view.getContext(), first, this.callback);
                } else if (id == R.id.rate_star_3) {
                    if (RateDialog.this.rating == 3) {
                        RateDialog.this.rating = 2;
                        RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (RateDialog.this.rating == 0) {
                            first = true;
                        }
                        RateDialog.this.rating = 3;
                        RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star);
                        RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star);
                    }
                    RateDialog.this.updateRating(view.getContext(), first, this.callback);
                } else if (id == R.id.rate_star_4) {
                    if (RateDialog.this.rating == 4) {
                        RateDialog.this.rating = 3;
                        RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (RateDialog.this.rating == 0) {
                            first = true;
                        }
                        RateDialog.this.rating = 4;
                        RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star);
                    }
                    RateDialog.this.updateRating(view.getContext(), first, this.callback);
                } else if (id == R.id.rate_star_5) {
                    if (RateDialog.this.rating == 5) {
                        RateDialog.this.rating = 4;
                        RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (RateDialog.this.rating == 0) {
                            first = true;
                        }
                        RateDialog.this.rating = 5;
                        RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star_on);
                        RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star_on);
                    }
                    RateDialog.this.updateRating(view.getContext(), first, this.callback);
                }
            // Mirrored layout: star 1 stands for the highest rating
            } else if (id == R.id.rate_star_1) {
                // In the mirrored layout, position p gives rating 6 minus p. For example, star 2
                // sets rating 4 and lights stars 2 to 5, and tapping it again at rating 4 drops
                // the rating to 3.
                if (RateDialog.this.rating == 5) {
                    RateDialog.this.rating = 4;
                    RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (RateDialog.this.rating == 0) {
                        first = true;
                    }
                    RateDialog.this.rating = 5;
                    RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star_on);
                }
                RateDialog.this.updateRating(view.getContext(), first, this.callback);
            } else if (id == R.id.rate_star_2) {
                if (RateDialog.this.rating == 4) {
                    RateDialog.this.rating = 3;
                    RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (RateDialog.this.rating == 0) {
                        first = true;
                    }
                    RateDialog.this.rating = 4;
                    RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star_on);
                }
                RateDialog.this.updateRating(view.getContext(), first, this.callback);
            } else if (id == R.id.rate_star_3) {
                if (RateDialog.this.rating == 3) {
                    RateDialog.this.rating = 2;
                    RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (RateDialog.this.rating == 0) {
                        first = true;
                    }
                    RateDialog.this.rating = 3;
                    RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star_on);
                }
                RateDialog.this.updateRating(view.getContext(), first, this.callback);
            } else if (id == R.id.rate_star_4) {
                if (RateDialog.this.rating == 2) {
                    RateDialog.this.rating = 1;
                    RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (RateDialog.this.rating == 0) {
                        first = true;
                    }
                    RateDialog.this.rating = 2;
                    RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star_on);
                    RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star_on);
                }
                RateDialog.this.updateRating(view.getContext(), first, this.callback);
            } else if (id == R.id.rate_star_5) {
                // Tapping star 5 at rating 1 drops the rating to 0, the mirrored counterpart of
                // deselecting star 1 in the normal layout.
                if (RateDialog.this.rating == 1) {
                    RateDialog.this.rating = 0;
                    RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (RateDialog.this.rating == 0) {
                        first = true;
                    }
                    RateDialog.this.rating = 1;
                    RateDialog.this.starOne.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starTwo.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starThree.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starFour.setImageResource(R.drawable.lib_rate_star);
                    RateDialog.this.starFive.setImageResource(R.drawable.lib_rate_star_on);
                }
                RateDialog.this.updateRating(view.getContext(), first, this.callback);
            }
        }
    }
}
