/*
 * Themes the toolbar and status bar for a blue or a light look. styleToolbar colours the toolbar
 * and then calls setStatusBarTheme, which sets the status bar colour and, on Android 6.0+, picks
 * the icon style through applyLightStatusBar or applyDefaultStatusBar. Those two try the MIUI and
 * then the Flyme window flags through reflection before using the standard system UI visibility
 * flags. The reflective helpers return false on any exception, so the next option in the chain is
 * tried.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {
    /**
     * 设置toolbar的背景和标题颜色，并同步状态栏主题
     */
    public static void styleToolbar(Activity activity, Toolbar toolbar, boolean useBlueTheme) {
        if (activity == null || toolbar == null) {
            return;
        }

        // The title is white on the blue toolbar; the light theme replaces it with black_4a.
        int textColor = activity.getResources().getColor(taldemex.slimlegs.fatburning.stronglegs.R.color.white);
        if (!useBlueTheme) {
            int color = activity.getResources().getColor(taldemex.slimlegs.fatburning.stronglegs.R.color.colorWhitePrimary);
            textColor = activity.getResources().getColor(taldemex.slimlegs.fatburning.stronglegs.R.color.black_4a);
            toolbar.setBackgroundColor(color);
        } else {
            toolbar.setBackgroundColor(activity.getResources().getColor(taldemex.slimlegs.fatburning.stronglegs.R.color.colorBluePrimary));
        }
        toolbar.setTitleTextColor(textColor);
        StatusBarHelper.setStatusBarTheme(activity, useBlueTheme);
    }

    /**
     * 状态栏亮色模式，设置状态栏黑色文字、图标，
     * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
     *
     * @return 1:MIUUI 2:Flyme 3:android6.0
     */
    public static int applyLightStatusBar(Activity activity) {
        int result = 0;
        // Below KitKat nothing is changed and 0 is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (StatusBarHelper.setMiuiDarkStatusBar(activity.getWindow(), true)) {
                result = 1;
            } else if (StatusBarHelper.setMeizuDarkStatusBar(activity.getWindow(), true)) {
                result = 2;
            }
            // On 6.0+ this runs even after a vendor call has succeeded, so the result there is
            // always 3; for example, a MIUI device on API 23 returns 3, not 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Sets the decor view's visibility flags to exactly LIGHT_STATUS_BAR, replacing
                // any other flags already set.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }

    /**
     * 修改miui状态栏图标颜色
     *
     * @param dark   true：黑色，false：清除黑色
     */
    public static boolean setMiuiDarkStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // Throws on systems that lack this class, and the catch turns that into a false
                // result.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                // Both branches pass the flag as the second argument and differ only in the first:
                // the flag itself for dark icons, or 0 to clear it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void setStatusBarTheme(Activity activity, boolean isBlue) {
        if (activity == null) {
            return;
        }
        // Blue is applied first on 5.0+. On 5.0–5.1 it stays blue whatever isBlue is, and on 6.0+
        // it is overwritten below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(taldemex.slimlegs.fatburning.stronglegs.R.color.colorBluePrimary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The icon style is set before the colour; a non-blue (white) bar gets dark icons
            // through applyLightStatusBar.
            if (isBlue) {
                StatusBarHelper.applyDefaultStatusBar(activity);
            } else {
                StatusBarHelper.applyLightStatusBar(activity);
            }

            if (isBlue) {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(taldemex.slimlegs.fatburning.stronglegs.R.color.colorBluePrimary));
            } else {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(taldemex.slimlegs.fatburning.stronglegs.R.color.white));
            }
        }
    }

    public static int applyDefaultStatusBar(Activity activity) {
        int result = 0;
        // The vendor calls are tried in order and the first success ends the chain, so the
        // standard flag is reached only when both fail.
        if (StatusBarHelper.setMiuiDarkStatusBar(activity.getWindow(), false)) {
            result = 1;
        } else if (StatusBarHelper.setMeizuDarkStatusBar(activity.getWindow(), false)) {
            result = 2;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replacing the flags with LAYOUT_STABLE clears LIGHT_STATUS_BAR.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            result = 3;
        }
        return result;
    }

    /**
     * 修改魅族状态栏字体颜色
     *
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuDarkStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // getDeclaredField throws when the field is absent, and result then stays false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static flag is read with a null instance. For example, meizuFlags 0b0100
                // with bit 0b0001 becomes 0b0101 when dark and goes back to 0b0100 when cleared.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params take effect only after they are written back to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }
}
