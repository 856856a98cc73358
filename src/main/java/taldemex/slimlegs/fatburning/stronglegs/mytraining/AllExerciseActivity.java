/*
 * Shows every displayable exercise from TrainingPlanStore in a RecyclerView, with each row playing
 * its exercise frames through its own ActionPlayer. Every view holder creates one player and
 * registers both itself and the player in the activity's lists. The lifecycle callbacks use those
 * lists to pause all players in onPause and resume them in onResume. In onDestroy they stop the
 * players and drop image and view references. initViews must run before initData, which needs
 * recyclerView.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import taldemex.slimlegs.fatburning.stronglegs.LWIndexActivity;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import workout.model.ActionItem;

public class AllExerciseActivity extends BaseActivity {
    /**
     * There is one player per created view holder, not per exercise, since holders are reused
     * across positions.
     */
    public ArrayList<ActionPlayer> instructions = new ArrayList<>();
    private boolean fromIndex = false;
    private ActionAdapter adapter;
    /**
     * Holds every holder ever created, so that clearViews can release their images and views.
     */
    private List<ActionViewHolder> viewHolders = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Pixel sizes read from dimens in initData; holder constructors read them.
     */
    private int imageWidth;
    private int imageHeight;


    /**
     * Returns to LWIndexActivity with a slide animation only when tag_fromindex was true; either
     * way this activity finishes.
     */
    private void exit() {
        if (this.fromIndex) {
            startActivity(new Intent(this, LWIndexActivity.class));
            overridePendingTransition(R.anim.td_slide_in_left, R.anim.td_slide_out_right);
        }
        finish();
    }

    @Override
    public void initData() {
        this.fromIndex = getIntent().getBooleanExtra("tag_fromindex", false);
        List<ActionItem> list = TrainingPlanStore.loadDisplayActions(this);
        Resources resources = getResources();
        this.imageWidth = resources.getDimensionPixelSize(R.dimen.action_list_image_width);
        this.imageHeight = resources.getDimensionPixelSize(R.dimen.action_list_image_height);
        // The adapter is attached only after the dimensions are read, so new holders see real
        // sizes rather than 0.
        this.adapter = new ActionAdapter(this, list);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initViews() {
        this.adEnabled = false;
        this.recyclerView = (RecyclerView) findViewById(R.id.ly_actionlist);
    }

    @Override
    public void setListeners() {
        getSupportActionBar().setTitle(getResources().getString(R.string.add_exercise));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Stops every player and empties the list. Then, for each holder, it clears the image, drops
     * the image reference and detaches the item view. The image clearing is wrapped per holder, so
     * one failure does not stop the rest.
     */
    public void clearViews() {
        if (this.instructions != null) {
            Iterator<ActionPlayer> it = this.instructions.iterator();
            while (it.hasNext()) {
                ActionPlayer instruction = it.next();
                if (instruction != null) {
                    instruction.stop();
                }
            }
            this.instructions.clear();
        }
        if (this.viewHolders != null) {
            Iterator<ActionViewHolder> it2 = this.viewHolders.iterator();
            while (it2.hasNext()) {
                ActionViewHolder holder = it2.next();
                try {
                    holder.imageView.setImageBitmap(null);
                    holder.imageView.setImageDrawable(null);
                    holder.imageView = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                detachFromParent(holder.itemView);
            }
            this.viewHolders.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allexercise;
    }

    @Override
    public String getScreenName() {
        return "全部运动界面";
    }

    @Override
    public boolean useStatusBar() {
        return false;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only the back key is consumed here and leads to exit; every other key code is passed to
        // the superclass.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        exit();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item calls exit, which finishes the activity, yet the method still returns the
        // superclass result.
        if (menuItem.getItemId() == android.R.id.home) {
            exit();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        // The players are paused rather than stopped, so onResume can continue the same
        // animations.
        if (this.instructions != null) {
            Iterator<ActionPlayer> it = this.instructions.iterator();
            while (it.hasNext()) {
                ActionPlayer instruction = it.next();
                if (instruction != null) {
                    instruction.setPaused(true);
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.instructions != null) {
            Iterator<ActionPlayer> it = this.instructions.iterator();
            while (it.hasNext()) {
                ActionPlayer instruction = it.next();
                if (instruction != null) {
                    instruction.setPaused(false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // clearViews then releases every player, image and item view held by the two lists.
        super.onDestroy();
        clearViews();
    }

    /**
     * removeAllViews clears every child of the item's parent, not only this item, and any
     * exception is only printed.
     */
    private void detachFromParent(View view) {
        if (!(view == null || view.getParent() == null)) {
            try {
                ((ViewGroup) view.getParent()).removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ActionAdapter extends RecyclerView.Adapter<ActionViewHolder> {
        private List<ActionItem> actions;
        private Context context;
        final AllExerciseActivity activity = AllExerciseActivity.this;
        private Drawable background;

        public ActionAdapter(Context context, List<ActionItem> list) {
            this.context = context;
            this.actions = list;
            this.background = AllExerciseActivity.this.getResources().getDrawable(R.drawable.action_intro_list_bg);
        }

        /**
         * The position doubles as the item id.
         */
        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ActionViewHolder actionViewHolder = new ActionViewHolder(
                    LayoutInflater.from(this.context).inflate(R.layout.lw_item_allexercise, viewGroup, false));
            // Registered so that clearViews can release the holder later; the list only grows
            // until then.
            AllExerciseActivity.this.viewHolders.add(actionViewHolder);
            return actionViewHolder;
        }

        @Override
        public int getItemCount() {
            return this.actions.size();
        }

        @Override
        public void onBindViewHolder(ActionViewHolder actionViewHolder, int i) {
            // Positions at or past the list end get a blank row: hidden views, no background on
            // the image's parent and no click handling.
            if (i >= this.actions.size()) {
                actionViewHolder.iconView.setVisibility(View.GONE);
                actionViewHolder.nameText.setVisibility(View.GONE);
                actionViewHolder.imageView.setVisibility(View.GONE);
                LinearLayout parent = (LinearLayout) actionViewHolder.imageView.getParent();
                if (parent != null) {
                    parent.setBackground(null);
                }
                actionViewHolder.rootView.setOnClickListener(null);
                return;
            }

            // A reused holder may have been blanked, so visibility and background are restored
            // before binding.
            actionViewHolder.iconView.setVisibility(View.VISIBLE);
            actionViewHolder.nameText.setVisibility(View.VISIBLE);
            actionViewHolder.imageView.setVisibility(View.VISIBLE);
            LinearLayout parent = (LinearLayout) actionViewHolder.imageView.getParent();
            if (!(parent == null || this.background == null)) {
                parent.setBackground(this.background);
            }
            ActionItem actionItem = this.actions.get(i);
            // A null entry keeps the restored views but leaves the holder's previous title and
            // click listener in place.
            if (actionItem == null) {
                return;
            }
            String string = actionItem.name;
            AppUtils.setTextOrEmpty(actionViewHolder.nameText, string);
            // Frames are handed to the holder's player, and playback starts unpaused, only when
            // the entry has a frame list.
            if (!(actionViewHolder.instruction == null || ((actionItem == null) ||
                    (actionItem.exerciseInfo == null)))) {
                actionViewHolder.instruction.setFrameProvider(actionItem.exerciseInfo);
                actionViewHolder.instruction.start();
                actionViewHolder.instruction.setPaused(false);
            }
            actionViewHolder.rootView.setOnClickListener(new AllExerciseItemClickListener(this, actionItem));
        }
    }

    class ActionViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        private TextView nameText;
        private ImageView imageView;
        public ImageView iconView;
        public ActionPlayer instruction;

        /**
         * Each holder owns one ActionPlayer drawing into its image view at the dimensions read in
         * initData, and adds it to instructions for lifecycle control.
         */
        public ActionViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.nameText = (TextView) view.findViewById(R.id.tv_action_name);
            this.imageView = (ImageView) view.findViewById(R.id.tv_action_image);
            this.iconView = (ImageView) view.findViewById(R.id.icon_iv);
            this.instruction = new ActionPlayer(
                    AllExerciseActivity.this,
                    this.imageView,
                    AllExerciseActivity.this.imageWidth,
                    AllExerciseActivity.this.imageHeight,
                    "Instrcutionadapter"
            );
            AllExerciseActivity.this.instructions.add(this.instruction);
        }
    }
}
