/*
 * Builds and runs the settings screen: a ListView of SettingItem rows split by header rows, with a
 * version footer below them. loadItems rebuilds the whole row list from preferences and the TTS,
 * store and locale helpers, and it runs on resume and after most changes. A click is routed on the
 * row's id, which is also its title's string resource id, to a dialog, an activity, a TTS action,
 * a store page or Google Fit sign-in and sign-out. Google Fit results come back as EventBus
 * ValueHolder events, including those posted by onActivityResult for request code 3. Each event
 * updates the preferences, shows a toast and reloads the list. The calls must come in order:
 * initViews sets listView, initData uses it to build the adapter, and loadItems needs that
 * adapter.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.EmailUtils;
import com.cylalor.thirtydaylib.utils.GoogleSignInHelper;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.MailClientChecker;
import com.cylalor.thirtydaylib.utils.StoreHelper;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.cylalor.thirtydaylib.views.SoundSettingDialog;

import java.util.ArrayList;
import java.util.Locale;

import app.analytics.EventTracker;
import app.common.contact.ContactHelper;
import app.resources.WorkoutManager;
import app.holder.ValueHolder;
import app.speech.tts.engine.TtsManager;
import app.speech.tts.engine.TtsManager.OnEngineChangeListener;
import app.speech.tts.engine.TtsManager.VoiceLanguageCallback;
import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.activity.FitActivity;
import taldemex.slimlegs.fatburning.stronglegs.activity.SettingReminder;
import taldemex.slimlegs.fatburning.stronglegs.activity.UnitActivity;
import taldemex.slimlegs.fatburning.stronglegs.adapter.SettingAdapter;
import taldemex.slimlegs.fatburning.stronglegs.cards.SettingItem;
import taldemex.slimlegs.fatburning.stronglegs.service.GoogleFitService;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;
import taldemex.slimlegs.fatburning.stronglegs.views.ThemedAlertDialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * The single loading spinner shared by showLoading and hideLoading; showLoading dismisses any
     * previous one first, so only one is tracked at a time.
     */
    private ProgressDialog progressDialog;
    ListView listView;
    SettingAdapter adapter;
    long lastUpdateTime;
    int pendingCount;
    /**
     * Backing list for SettingAdapter; loadItems clears and refills this same instance instead of
     * replacing it, then notifies the adapter that was built over it.
     */
    private ArrayList<SettingItem> items = new ArrayList<>();
    /**
     * Created in setupAdapter, so it is null until initData has run; the Google Fit click branch
     * checks for null before using it.
     */
    private GoogleSignInHelper fitHelper;
    /**
     * hideLoading dismisses the spinner only while this flag is true.
     */
    private boolean cancelable = true;
    private int loadState = 0;

    /**
     * A message with what 0 is ignored; any other value re-attaches the adapter through
     * refreshList.
     */
    Handler handler = new pmHandler(this);

    /**
     * Declared static, so it holds no implicit reference to the outer fragment; handleMessage
     * receives the fragment as an argument instead.
     */
    private static class pmHandler extends WeakRefDisposeHandler<SettingFragment> {

        pmHandler(SettingFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(SettingFragment fragment, Message msg) {
            switch (msg.what) {

                case 0:

                    break;

                default:
                    fragment.refreshList();
                    break;
            }
        }
    }

    /**
     * Becomes true at the end of initData and is written into the saved state.
     */
    private boolean hasCreated = false;
    /**
     * Counts taps on the version footer; createVersionView's click listener reads and increments
     * it.
     */
    int clickCount = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key is "hasCreate", not the field's name, so any code that reads this flag back must
        // use this exact key.
        outState.putBoolean("hasCreate", hasCreated);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews() {
        // setupAdapter adds the footer and adapter to this list, so it must be assigned before
        // initData runs.
        listView = (ListView) findViewById2(R.id.setting_list);
    }

    @Override
    public void initData() {
        // Without an activity nothing is registered or built, so the adapter and fitHelper stay
        // null.
        if (getActivity() == null) {
            return;
        }

        // Registration lets onEventMainThread receive ValueHolder events; onDestroy pairs it with
        // unregister.
        EventBus.getDefault().register(this);

        // The shared TtsManager is initialised with this activity before any TTS row can be
        // clicked.
        TtsManager.getInstance(getActivity()).init(getActivity());

        setupAdapter();

        hasCreated = true;
        loadAd(getActivity());
    }

    /**
     * Calling hideLoading first keeps a second call from leaving an earlier dialog on screen with
     * no reference to it.
     */
    protected void showLoading() {
        hideLoading();
        if (getActivity() == null) {
            return;
        }
        progressDialog = ProgressDialog.show(getActivity(), null,
                getString(R.string.loading));
        // A cancelable dialog can be closed with the back key; the field then still holds it, but
        // hideLoading skips it because isShowing is false.
        progressDialog.setCancelable(true);
    }

    /**
     * Linear search by id, returning the first match; it returns null when the row is absent, for
     * example the Google Fit row on a device where Google Play is not available.
     */
    private SettingItem getItemById(int id) {
        if (items != null) {
            for (SettingItem settingItem : items) {
                if (settingItem.getId() == id) {
                    return settingItem;
                }
            }
        }
        return null;
    }

    /**
     * Returns null without an activity; otherwise it returns a centred red TextView used as the
     * list footer.
     */
    private View createVersionView() {
        if (getActivity() == null) {
            return null;
        }
        String versionName = "";
        TextView versionView = new TextView(getActivity());
        versionView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        versionView.setTextColor(getResources().getColor(R.color.red));
        // Fallback text that stays on screen if reading the package info fails below.
        versionView.setText("Version " + versionName);
        try {
            String str = getString(R.string.debug_version);
            // On success, the version name from the package manager plus the debug_version string
            // replaces the fallback text.
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
            versionName = pinfo.versionName;
            versionView.setText("Version " + versionName + str);
        } catch (Exception e) {
            // Both Exception and Error are caught, so the footer is always returned; only
            // exceptions are reported to analytics.
            AnalyticsUtils.logException(getActivity(), "MainActivity2", e, false);
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        versionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                // Counts down from 9: the first tap shows 9 and the ninth shows 1; from the tenth
                // tap remainCount is 0 and no more toasts appear.
                int remainCount = 9 - clickCount;
                if (remainCount > 0) {
                    Toast.makeText(
                            getActivity(),
                            "You will be in developer mode if you click " + remainCount + " times again",
                            Toast.LENGTH_SHORT).show();
                    clickCount++;
                }
            }
        });
        versionView.setGravity(Gravity.CENTER);

        return versionView;
    }

    /**
     * Rebuilds every row from scratch on each call, so a row's state always comes from the
     * preferences and helpers at that moment rather than from a previous item object.
     */
    final void loadItems() {
        if (getActivity() == null) {
            return;
        }

        Log.e("--str==", getString(R.string.setting_workout));
        items.clear();

        // ///////////////////基础设置//////////////////////////////////////////////////////
        SettingItem settingItem = new SettingItem();
        // Order 0 marks an ordinary row with an icon drawable passed through setReminderType,
        // order 5 marks a section header with no icon, and order 2 is used only for the Google Fit
        // row; SettingAdapter interprets these values.
        settingItem.setOrder(0);
        settingItem.setId(R.string.setting_edit_profile);
        settingItem.setTitle(getString(R.string.setting_edit_profile));
        settingItem.setReminderType(R.drawable.icon_edit_profile);
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.set_units);
        settingItem.setTitle(getString(R.string.set_units));
        settingItem.setReminderType(R.drawable.icon_units);
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.remind_tip);
        settingItem.setTitle(getString(R.string.remind_tip));
        settingItem.setReminderType(R.drawable.icon_reminder);
        items.add(settingItem);


        // ////////////////////训练设置//////////////////////////////////////////////////////
        settingItem = new SettingItem();
        // Section header row; no click branch matches its id, so tapping it does nothing.
        settingItem.setOrder(5);
        settingItem.setId(R.string.setting_workout);
        settingItem.setTitle(getString(R.string.setting_workout));
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.td_sound_option);
        settingItem.setTitle(getString(R.string.td_sound_option));
        settingItem.setReminderType(R.drawable.icon_sound_options);
        items.add(settingItem);


        // tts

        settingItem = new SettingItem();
        settingItem.setOrder(5);
        settingItem.setId(R.string.tts_option);
        // Unlike the other headers, this title is upper-cased here.
        settingItem.setTitle(getString(R.string.tts_option).toUpperCase());
        items.add(settingItem);


        // The test, engine-chooser and download rows are added only on API 14 and above, so their
        // positions shift on older devices.
        if (Build.VERSION.SDK_INT >= 14) {
            settingItem = new SettingItem();
            settingItem.setOrder(0);
            settingItem.setId(R.string.tts_test);
            settingItem.setTitle(getString(R.string.tts_test));
            settingItem.setReminderType(R.drawable.icon_10);
            items.add(settingItem);

            settingItem = new SettingItem();
            settingItem.setOrder(0);
            settingItem.setId(R.string.select_tts);
            settingItem.setTitle(getString(R.string.select_tts));
            settingItem.setReminderType(R.drawable.icon_06);
            // The engine chooser row shows as enabled only when a TTS engine has been set.
            settingItem.setEnabled(TtsManager.isTtsEngineSet(getActivity()));
            items.add(settingItem);

            settingItem = new SettingItem();
            settingItem.setOrder(0);
            settingItem.setId(R.string.download_tts);
            settingItem.setTitle(getString(R.string.download_tts));
            settingItem.setReminderType(R.drawable.icon_09);
            items.add(settingItem);
        }

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.tts_name);
        settingItem.setTitle(getString(R.string.tts_name));
        settingItem.setReminderType(R.drawable.icon_12);
        // The stored voice language is a tag split on "-": "en" gives just the language name, and
        // "en-US" on an English interface gives "English - United States"; parts after the second
        // one are ignored.
        String name = TtsManager.getVoiceLanguage(getActivity());
        if (name.equals("")) {
            settingItem.setName(getString(R.string.default_text));
        } else {
            String[] ss = name.split("-");
            // Names are shown in the interface's current locale, not in the language being
            // described.
            Locale locale1 = getResources().getConfiguration().locale;
            if (ss.length == 1) {
                settingItem.setName(new Locale(ss[0]).getDisplayLanguage(locale1));
            } else if (ss.length > 1) {
                Locale locale = new Locale(ss[0], ss[1]);
                settingItem.setName(locale.getDisplayLanguage(locale1) + " - " + locale.getDisplayCountry(locale1));
            } else {
                // Reached only when the split yields no parts, such as a name made only of dashes,
                // so the raw value is shown.
                settingItem.setName(name);
            }
        }
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.tts_data);
        settingItem.setTitle(getString(R.string.tts_data));
        settingItem.setReminderType(R.drawable.icon_13);
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.device_tts_setting);
        settingItem.setTitle(getString(R.string.device_tts_setting));
        settingItem.setReminderType(R.drawable.icon_14);
        items.add(settingItem);

        // ////////////////////通用设置//////////////////////////////////////////////////////

        settingItem = new SettingItem();
        // Section header row; no click branch matches its id, so tapping it does nothing.
        settingItem.setOrder(5);
        settingItem.setId(R.string.setting_general);
        settingItem.setTitle(getString(R.string.setting_general));
        items.add(settingItem);


        // The Google Fit row exists only when Google Play is available; its checked state is read
        // from the google_fit_option preference on every rebuild.
        if (StoreHelper.getInstance().isGooglePlayAvailable(
                getActivity().getApplicationContext()
        )) {
            Log.i("kobe", "hasGooglePlay");

            settingItem = new SettingItem();
            settingItem.setOrder(2);
            settingItem.setId(R.string.syn_with_google_fit);
            settingItem.setTitle(getString(R.string.syn_with_google_fit));
            settingItem.setReminderType(R.drawable.image_googlefit);
            settingItem
                    .setEnabled(ThirtyDayPrefs.getBoolean2(getActivity(),
                            "google_fit_option", false));
            items.add(settingItem);
        }


        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.language_txt);
        settingItem.setTitle(getString(R.string.language_txt));
        settingItem.setReminderType(R.drawable.icon_language);
        // The value shown next to the language row comes from LocaleUtils.
        settingItem.setName(LocaleUtils.getLanguageName(getActivity()));
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.reset_progress);
        settingItem.setTitle(getString(R.string.reset_progress));
        settingItem.setReminderType(R.drawable.ic_menu_reset_progress);
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.reset_app);
        settingItem.setTitle(getString(R.string.reset_app));
        settingItem.setReminderType(R.drawable.ic_delete_48px);
        items.add(settingItem);


        // ////////////////////支持//////////////////////////////////////////////////////

        settingItem = new SettingItem();
        // Section header row; no click branch matches its id, so tapping it does nothing.
        settingItem.setOrder(5);
        settingItem.setId(R.string.set_support_us);
        settingItem.setTitle(getString(R.string.set_support_us));
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.rate_us);
        settingItem.setTitle(getString(R.string.rate_us));
        settingItem.setReminderType(R.drawable.icon_rate);
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.share_with_friend);
        settingItem.setTitle(getString(R.string.share_with_friend));
        settingItem.setReminderType(R.drawable.icon_23);
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.feedback);
        settingItem.setTitle(getString(R.string.feedback));
        settingItem.setReminderType(R.drawable.icon_feedback);
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.setOrder(0);
        settingItem.setId(R.string.ad_privacy_policy);
        settingItem.setTitle(getString(R.string.ad_privacy_policy));
        settingItem.setReminderType(R.drawable.icon_privacy_policy);
        items.add(settingItem);

        // Requires adapter to exist, so loadItems must not run before setupAdapter; onResume
        // relies on initData having already run.
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {

        adapter = new SettingAdapter(getActivity(), items);
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once an adapter is set; the footer occupies position items.size() in click
        // callbacks.
        listView.addFooterView(createVersionView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(SettingFragment.this);
        // The sign-in helper is tied to the activity that exists at setup time.
        fitHelper = new GoogleSignInHelper(getActivity());
    }

    private void openPrivacyPolicy() {
        if (getActivity() == null) {
            return;
        }
        // Shows the privacy policy through ContactHelper with the policy title and the primary
        // blue colour.
        ContactHelper.showContact(getActivity(), getString(R.string.ad_privacy_policy),
                getActivity().getResources().getColor(R.color.colorBluePrimary), "contact@mail.example");
    }

    private void openReminderSettings() {
        if (getActivity() == null) {
            return;
        }
        Intent sn = new Intent();
        sn.setClass(getActivity(), SettingReminder.class);
        // Started from the fragment, so any result would be delivered to this fragment.
        SettingFragment.this.startActivity(sn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null) {
            return;
        }
        // A result for request code 3 is turned into a ValueHolder event: RESULT_OK becomes 0
        // (connected), and any other code, including a cancel, becomes 1 (failed);
        // onEventMainThread handles both.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(new ValueHolder(0));
            } else {
                EventBus.getDefault().post(new ValueHolder(1));
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters first so no event is delivered while the fragment is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (getActivity() == null) {
            return;
        }
        // The metric flag on the shared WorkoutManager is set to true only if an activity is still
        // attached at this point.
        WorkoutManager.getInstance(getActivity()).useMetric = true;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder event) {
        // Events can arrive while the fragment is detached, so nothing is touched unless it is
        // still added and has an activity.
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        try {
            // Every event closes the spinner opened by the Google Fit click, including values 0 to
            // 3 and any other value.
            hideLoading();
            // Value 0 means connected: both preferences are written before updateGoogleFitOption,
            // because that call rebuilds the list and the new row reads google_fit_option, so
            // writing them afterwards would show the old state.
            if (event.value == 0) {
                ThirtyDayPrefs.putBoolean2(getActivity(),
                        "google_fit_authed", true);
                ThirtyDayPrefs.putBoolean2(getActivity(),
                        "google_fit_option", true);
                updateGoogleFitOption(true);
                Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.connect_to_google_fit_successfully),
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), GoogleFitService.class);
                // Starts GoogleFitService only after a successful connection.
                getActivity().startService(intent);

                EventTracker.logEvent(getActivity(), "Google Fit", "登陆成功");
            } else if (event.value == 1) {
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        getActivity().getString(
                                R.string.connect_to_google_fit_failed),
                        Toast.LENGTH_SHORT).show();
                EventTracker.logEvent(getActivity(), "Google Fit", "登陆失败");
            } else if (event.value == 2) {
                ThirtyDayPrefs.putBoolean2(getActivity(),
                        "google_fit_authed", false);
                ThirtyDayPrefs.putBoolean2(getActivity(),
                        "google_fit_option", false);
                Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.disconnect_to_google_fit_successfully),
                        Toast.LENGTH_SHORT).show();
                updateGoogleFitOption(false);
                EventTracker.logEvent(getActivity(), "Google Fit", "断开成功");
            } else if (event.value == 3) {
                EventTracker.logEvent(getActivity(), "Google Fit", "断开失败");
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        getString(R.string.disconnect_to_google_fit_failed),
                        Toast.LENGTH_SHORT).show();
            }
            // Any value reloads the list; for values 0 and 2 it is the second rebuild, after the
            // one in updateGoogleFitOption.
            loadItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the flag on the current item is overwritten by the rebuild that follows, which reads
     * the preference; nothing is reloaded when the Google Fit row is absent.
     */
    private void updateGoogleFitOption(boolean isChecked) {
        SettingItem settingItem = getItemById(R.string.syn_with_google_fit);
        if (settingItem != null) {
            settingItem.setEnabled(isChecked);
            loadItems();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> p, View view, int position, long id) {
        // Excludes the footer, whose position equals items.size(), so only real rows reach the id
        // dispatch below.
        if (position < items.size()) {
            if (!isAdded()) {
                return;
            }
            SettingItem settingItem = items.get(position);
            // Ids are string resource ids, so each branch matches the title resource the row was
            // built with.
            int currentId = settingItem.getId();

            if (currentId == R.string.td_sound_option) {
                // Sound Options选项
                try {
                    // Any failure while creating or showing the sound dialog is printed and
                    // swallowed, so the click does nothing.
                    SoundSettingDialog soundOptionsDialog = new SoundSettingDialog(
                            getActivity());
                    soundOptionsDialog.show();
                    EventTracker.sendClick(getActivity(), "Setting-点击Sound options");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (currentId == R.string.td_mute) {
                EventTracker.sendClick(getActivity(), "Setting-点击Mute");
                // 静音选项
                settingItem.setEnabled(!settingItem.isEnabled());
                TtsManager.setMute(getActivity(),
                        settingItem.isEnabled());

                loadItems();

            } else if (currentId == R.string.td_voice_guide) {
                // 语音指导
                EventTracker.sendClick(getActivity(), "Setting-点击Exercise with audio");
                settingItem.setEnabled(!settingItem.isEnabled());
                TtsManager.getInstance().setVoiceGuide(
                        getActivity().getApplicationContext(),
                        true);

                loadItems();
            } else if (currentId == R.string.td_coach_tips) {
                settingItem.setEnabled(!settingItem.isEnabled());
                ThirtyDayPrefs.putBoolean2(getActivity(), "enable_coach_tip", settingItem.isEnabled());
                loadItems();

            } else if (currentId == R.string.tts_test) {
                EventTracker.sendClick(getActivity(), "Setting-点击测试TTS引擎");
                // Speaks a fixed test sentence with the current engine.
                TtsManager.getInstance(getActivity()).speak(getString(R.string.td_test_result_tip));
            } else if (currentId == R.string.select_tts) {
                // The listener is stored in a field on the shared TtsManager and replaced on each
                // click; on an engine change it rebuilds the list so the chooser row's enabled
                // state updates.
                TtsManager.getInstance(getActivity()).showEngineChooser(getActivity());
                TtsManager.getInstance(getActivity()).onEngineListener = new OnEngineChangeListener() {
                    @Override
                    public void onEngineChange() {
                        loadItems();
                    }
                };

            } else if (currentId == R.string.download_tts) {
                // 下载更多tts引擎

                EventTracker.sendClick(getActivity(), "Setting-点击更多TTS引擎");
                TtsManager.openTtsDownload(getActivity());

            } else if (currentId == R.string.tts_name) {
                EventTracker.sendClick(getActivity(), "Setting-点击Voice Language");
                // The callback reloads the list so the voice language row shows the new display
                // name.
                TtsManager.getInstance(getActivity()).chooseVoiceLanguage(getActivity(),
                        new VoiceLanguageCallback() {
                            @Override
                            public void onLanguageChose() {
                                loadItems();
                            }
                        });

            } else if (currentId == R.string.tts_data) {
                EventTracker.sendClick(getActivity(), "Setting-点击下载TTS数据");
                // Hands off to TtsManager to fetch the voice data for the current engine.
                TtsManager.downloadTtsData(getActivity());

            } else if (currentId == R.string.device_tts_setting) {
                EventTracker.sendClick(getActivity(), "Setting-点击系统TTS设置");
                TtsManager.openSystemTtsSettings(getActivity());

            } else if (currentId == R.string.remind_tip) {
                EventTracker.sendClick(getActivity(), "Setting-点击提醒设置");
                // Opens the reminder screen through openReminderSettings, which checks for an
                // activity first.
                openReminderSettings();

            } else if (currentId == R.string.language_txt) {
                // 语言设置
                EventTracker.sendClick(getActivity(), "Setting-点击Languages");
                // The language choice is handled by DimenUtils; this fragment does not reload on
                // its own afterwards, and the next onResume rebuilds the rows.
                DimenUtils.showLanguageSelector(getActivity());

            } else if (currentId == R.string.screen_on) {
                // 保持屏幕常亮
                EventTracker.sendClick(getActivity(), "Setting-点击Keep the screen on");
                settingItem.setEnabled(!settingItem.isEnabled());
                ThirtyDayPrefs.putBoolean2(getActivity(),
                        "keep_screen_on",
                        settingItem.isEnabled());

                loadItems();

            } else if (currentId == R.string.rate_us) {
                EventTracker.sendClick(getActivity(), "Setting-点击Rate us");
                // ActivityNotFoundException is caught for when no app can open the store link, so
                // the click then does nothing.
                try {
                    StoreHelper.getInstance().openStoreLink(getActivity(),
                            "https://play.google.com/store/apps/details?id=taldemex.slimlegs.fatburning.stronglegs");
                } catch (ActivityNotFoundException anf) {
                    // There are no suitable markets.
                    anf.printStackTrace();
                }

            } else if (currentId == R.string.feedback) {
                EventTracker.sendClick(getActivity(), "Setting-点击Feedback");
                // Builds and sends a feedback email through EmailUtils.
                EmailUtils.sendFeedbackEmailWithVersionConfig(getActivity());

            } else if (currentId == R.string.ad_privacy_policy) {
                // 打开隐私策略页面
                openPrivacyPolicy();
            } else if (currentId == R.string.syn_with_google_fit) {
                // 连接googleFit
                EventTracker.sendClick(getActivity(), "Setting-点击GoogleFit");
                // The loader stays up until a ValueHolder event arrives and calls hideLoading, or
                // until Play services turn out to be unavailable.
                // Sign-in is only started when Play services report SUCCESS.
                showLoading();

                // A disabled row means connect: sign-in starts only if Google Play services report
                // SUCCESS, and otherwise the spinner is closed right away.
                if (!settingItem.isEnabled()) {
                    try {
                        int resultCode = GooglePlayServicesUtil
                                .isGooglePlayServicesAvailable(getActivity());
                        boolean flag = resultCode == ConnectionResult.SUCCESS;
                        if (flag) {
                            if (fitHelper != null) {
                                fitHelper.startSignIn();
                            }
                        } else {
                            hideLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                } else {
                    // An enabled row means disconnect; the spinner stays up until the result event
                    // calls hideLoading.
                    if (fitHelper != null) {
                        fitHelper.signOut2();
                    }
                }
                // Rebuilds immediately, but the row still shows the old state until an event
                // updates the google_fit_option preference.
                loadItems();

            } else if (currentId == R.string.select_gender) {
                AlertDialog.Builder builder = new ThemedAlertDialogBuilder(
                        getActivity());
                builder.setSingleChoiceItems(
                        new String[]{getString(R.string.male),
                                getString(R.string.female)},
                        ThirtyDayPrefs.getInt2(getActivity(),
                                "user_gender", 2) - 1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (which == 0) {
                                    ThirtyDayPrefs.putInt2(getActivity(),
                                            "user_gender",
                                            1);
                                } else {
                                    ThirtyDayPrefs.putInt2(getActivity(),
                                            "user_gender",
                                            2);
                                }
                                loadItems();
                            }
                        });
                builder.create();
                builder.show();
            } else if (currentId == R.string.setting_edit_profile) {
                // 个人profile信息
                EventTracker.sendClick(getActivity(), "Setting-点击health data");
                Intent profileIntent = new Intent(getActivity(), FitActivity.class);
                startActivity(profileIntent);
            } else if (currentId == R.string.set_units) {
                // 单位
                EventTracker.sendClick(getActivity(), "Setting-点击unit");
                Intent intent = new Intent(getActivity(), UnitActivity.class);
                startActivity(intent);

            } else if (currentId == R.string.remove_ad) {
                EventTracker.sendClick(getActivity(), "Setting-点击pro");
                try {
                    startActivity(StoreHelper.getStoreIntent(getActivity(), "https://play.google.com/store/apps/details?id=com.popularapp.thirtydayfitnesschallengepro"));
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(StoreHelper.getWebIntent(getActivity(), "https://play.google.com/store/apps/details?id=com.popularapp.thirtydayfitnesschallengepro"));
                }
            } else if (currentId == R.string.setting_keep_in_cloud) {
                // Cloud sync has no action here.
            } else if (currentId == R.string.share_with_friend) {
                EventTracker.sendClick(getActivity(), "Setting-点击Share with friends");
                // Shares the app, using its name from resources.
                MailClientChecker.getInstance().shareApp(getActivity(), getString(R.string.app_name));
            } else if (currentId == R.string.reset_progress) {
                // Progress is reset only after the user confirms with yes; the list is not
                // reloaded afterwards.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.reset_progress);

                builder.setPositiveButton(R.string.td_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                WorkoutManager wo = WorkoutManager.getInstance(getActivity());
                                wo.resetProgress();
                            }
                        });
                builder.setNegativeButton(R.string.td_no, null);
                builder.show();
            } else if (currentId == R.string.reset_app) {
                try {
                    EventTracker.sendClick(getActivity(), "Setting-点击Reset App");
                    AlertDialog.Builder builder = new ThemedAlertDialogBuilder(getActivity());
                    builder.setMessage(getString(R.string.reset_app_tip));
                    builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The ACTION_DELETE intent on this app's own package URI asks the
                                // system to uninstall the app; any failure is printed and
                                // swallowed.
                                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getActivity().getPackageName()));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    // The dialog only asks for confirmation; nothing happens unless the user taps
                    // OK.
                    Dialog alertDialog = builder.create();
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onResume() {
        // Rows are rebuilt on every resume, which picks up changes made in the reminder, profile,
        // unit or language screens; this needs the adapter from initData.
        loadItems();
        super.onResume();
    }

    /**
     * Only a dialog that is still showing is dismissed and forgotten; one already closed with back
     * stays referenced until the next showLoading replaces it.
     */
    protected void hideLoading() {
        try {
            if (cancelable) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the handler for any message other than 0, and only while the fragment is added.
     */
    public void refreshList() {
        if (isAdded()) {
            final ListView list = listView;
            if (null != list) {
                try {
                    // Posting defers the work to the list's message queue; setting the same
                    // adapter again makes the ListView rebind all visible rows.
                    list.post(new Runnable() {
                        @Override
                        public void run() {
                            list.setAdapter(adapter);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
