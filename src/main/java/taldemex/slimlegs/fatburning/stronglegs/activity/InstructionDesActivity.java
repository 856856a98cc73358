/*
 * Detail screen for one leg-shape problem. An int extra picks the bow-legs (-4) or knock-knees
 * (-5) texts, image and Wikipedia URL. A note below gets a clickable span over the wikipedia
 * string that opens that URL in a viewer app.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.base.BaseActivity;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class InstructionDesActivity extends BaseActivity {

    TextView textDescription1;
    TextView textDescription2;
    TextView textTest;
    TextView textNotNormal;
    TextView textWiki;
    ImageView imageDes;

    private int problemType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_instruction_des;
    }

    @Override
    public void initViews() {
        textDescription1 = (TextView) findViewById(R.id.tv_instruction_des_1);
        textDescription2 = (TextView) findViewById(R.id.tv_instruction_des_2);
        textTest = (TextView) findViewById(R.id.tv_instruction_test);
        textNotNormal = (TextView) findViewById(R.id.tv_instruction_not_normal);
        imageDes = (ImageView) findViewById(R.id.iv_instruction_des);
        textWiki = (TextView) findViewById(R.id.tv_instruction_wiki);

        findViewById(R.id.iv_close).setOnClickListener(new InstructionClickListener(this));
    }

    @Override
    public void initData() {
        // A missing extra defaults to -4, the bow-legs content. Any value other than -4 or -5
        // keeps the layout's own texts and image but still uses the bow-legs link preset on the
        // next line.
        problemType = getIntent().getIntExtra(LWActionIntroActivity.EXTRA_ACTION_TYPE, -4);
        String wikiUrl = getString(R.string.bow_leg_wiki);
        if (problemType == -4) {
            textDescription1.setText(R.string.bow_legs_des_2);
            textDescription2.setText(R.string.bow_legs_des);
            imageDes.setImageResource(R.drawable.img_bow_leg);
            textTest.setText(R.string.bow_legs_test);
            textNotNormal.setText(R.string.bow_legs_tab);
            wikiUrl = getString(R.string.bow_leg_wiki);
        } else if (problemType == -5) {
            textDescription1.setText(R.string.knock_knees_des_2);
            textDescription2.setText(R.string.knock_knees_des);
            imageDes.setImageResource(R.drawable.img_knock_knee);
            textTest.setText(R.string.knock_knees_test);
            textNotNormal.setText(R.string.knock_knees_tab);
            wikiUrl = getString(R.string.knock_knee_wiki);
        }

        try {
            String wiki = getString(R.string.wikipedia);
            // The test_note string is formatted with the wikipedia word, and the span covers that
            // word's first occurrence. If the word is not found, indexOf gives -1, setSpan throws,
            // and the catch leaves the layout's text in place.
            SpannableString spannableString = new SpannableString(getString(R.string.test_note, wiki));
            int indexWiki = spannableString.toString().indexOf(wiki);
            spannableString.setSpan(new WikiLinkSpan(this, wikiUrl), indexWiki, indexWiki + wiki.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textWiki.setText(spannableString);
            // LinkMovementMethod makes the text view pass taps to the ClickableSpan; without it
            // the link is drawn but does nothing.
            textWiki.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes with a slide transition, and the item is still passed to the superclass.
            closeWithTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    final void closeWithTransition() {
        InstructionDesActivity.this.overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
        InstructionDesActivity.this.finish();
    }

    @Override
    public void setListeners() {

    }

    @Override
    public String getScreenName() {
        return "X型腿O型腿详情页";
    }

    /**
     * Inner class, so onClick uses the enclosing activity's startActivity; the context field is
     * used only to look up the link color.
     */
    public class WikiLinkSpan extends ClickableSpan {
        private Context context;
        private String url;

        public WikiLinkSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // Opens the URL with ACTION_VIEW in whichever app handles it.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the base link styling and replaces only the color.
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.link_blue));
        }
    }

}
